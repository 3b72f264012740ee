/*
 * The stand-in server's state, kept in memory: started from data.json (one agent account with
 * balances, banners, news, operators, states and cities, banks) and changed by the requests.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class User {
        public int Id;
        public String UserName;
        public String Password;
        public String FName;
        public String LName;
        public String EmailId;
        public String Mobile;
        public String PanCard;
        public String Address;
        public int StateId;
        public int CityId;
        public String ReferenceName;
        public String ReferenceMobile;
        public String UserType;
        public String Tpin;
        public double Balance;
        public double AffiliateBalance;
        public double HolidayBalance;
        /** Device ids this user has verified by OTP at log-in. */
        public Set<String> Devices = new LinkedHashSet<>();

        public String fullName() {
            return FName + " " + LName;
        }
    }

    /** One movement of a user's wallet, as the reports show it. */
    public static class Txn {
        public int Id;
        public String UserName;
        public Date When;
        public double Amount;
        /** "Credit" or "Debit". */
        public String Type;
        /** What the movement was: Recharge, Transfer, Topup, ... */
        public String TranType;
        public String Number;
        public String Operator;
        public String Status;
        public double OldBal;
        public double NewBal;
    }

    public static class City {
        public int Id;
        public String CityName;
    }

    public static class State {
        public int Id;
        public String StateName;
        public List<City> Citys;
    }

    public static class Branch {
        public String Branch;
        public String State;
        public String City;
        public String IFSC;
    }

    public static class Bank {
        public String Id;
        public String BankName;
        public List<Branch> Branches;
    }

    public static class Operator {
        public String Id;
        public String ServiceId;
        public String OperatorName;
        public String OurCode;
        /** The logo's file name under /images/Recharge/Operators/. */
        public String Image;
    }

    public static class NewsItem {
        public int PostId;
        public String News;
    }

    /** The newest version name of the app, as the update check gets it. */
    public String Version;
    public List<String> Banners;
    /** The images the dashboard's popup shows, the same for every user type. */
    public List<String> PopupImages;
    public List<NewsItem> News;
    public List<User> Users;
    public List<State> States;
    public List<Bank> Banks;
    /** Operators by service id. */
    public Map<String, List<Operator>> Operators;
    public List<Txn> Txns = new ArrayList<>();
    /** Feedback as it was sent, by form field. */
    public List<Map<String, String>> Feedback = new ArrayList<>();

    public static Store load() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Store.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public User user(String userName) {
        for (User user : Users) {
            if (user.UserName.equalsIgnoreCase(userName)) {
                return user;
            }
        }
        return null;
    }

    /** The bank whose IFSC codes start with the same four letters as this one, or null. */
    public Bank bankOfIfsc(String ifsc) {
        for (Bank bank : Banks) {
            if (bank.Branches.get(0).IFSC.regionMatches(true, 0, ifsc, 0, 4)) {
                return bank;
            }
        }
        return null;
    }

    /** The master IFSC list: each bank with its first branch's IFSC. */
    public List<Map<String, String>> masterIfsc() {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Bank bank : Banks) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("BankName", bank.BankName);
            row.put("IfscCode", bank.Branches.get(0).IFSC);
            rows.add(row);
        }
        return rows;
    }

    /** The user whose name and password these are, or null. */
    public User login(String userName, String password) {
        User user = user(userName);
        return user != null && user.Password.equals(password) ? user : null;
    }

    /**
     * Records a movement of the user's wallet: a credit adds the amount, a debit takes it. A
     * movement whose status is Failure is recorded without changing the balance.
     */
    public Txn record(User user, double amount, boolean credit, String tranType, String number, String operator, String status) {
        Txn txn = new Txn();
        txn.Id = Txns.size() + 1;
        txn.UserName = user.UserName;
        txn.When = new Date();
        txn.Amount = amount;
        txn.Type = credit ? "Credit" : "Debit";
        txn.TranType = tranType;
        txn.Number = number;
        txn.Operator = operator;
        txn.Status = status;
        txn.OldBal = user.Balance;
        if (!"Failure".equals(status)) {
            user.Balance += credit ? amount : -amount;
        }
        txn.NewBal = user.Balance;
        Txns.add(txn);
        return txn;
    }

    /** A date as the app parses it: yyyy-MM-dd'T'HH:mm:ss. */
    public static String iso(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
    }

    /** A positive amount parsed from the text, or -1 when it is not one. */
    public static double amount(String text) {
        try {
            double amount = Double.parseDouble(text);
            return amount > 0 ? amount : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
