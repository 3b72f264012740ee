/*
 * Loads bundled JSON files from the app's assets and turns each into a list of model objects. Each
 * list method reads its file through loadJSONFromAsset, walks one named array and copies string
 * fields into new objects. On a JSONException the error is printed and the items built so far are
 * returned, so callers get a partial or empty list instead of an exception.
 */
package com.zalleRex.utils;

import android.app.Activity;
import android.content.Context;

import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankListData;
import com.zalleRex.money_transfer_yesbank.pojo.BankNames;
import com.zalleRex.pojo.MobileCircle;
import com.zalleRex.pojo.model.Bank;
import com.zalleRex.pojo.model.DistrictList;
import com.zalleRex.pojo.model.IndianState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    /**
     * Reads the asset into a single buffer sized by available() and decodes it as UTF-8. It
     * returns null if the asset cannot be opened or read.
     */
    public static String loadJSONFromAsset(Context _context, String jsonName) {
        String json = null;
        try {
            InputStream is = _context.getAssets().open(jsonName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Expects an object with a states array whose entries hold StateId and StateName strings;
     * entries are added in file order.
     */
    public static List<IndianState> getStates(Context _context) {
        List<IndianState> _db = new ArrayList<>();
        try {
            JSONObject _jobs = new JSONObject(loadJSONFromAsset(_context,"indian_states.json"));
            JSONArray statesArray = _jobs.getJSONArray("states");
            for (int i=0; i<statesArray.length(); i++) {
                JSONObject s = statesArray.getJSONObject(i);
                IndianState state = new IndianState();
                state.setStateId(s.getString("StateId"));
                state.setStateName(s.getString("StateName"));
                _db.add(state);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  _db;
    }

    /**
     * Scans every district in the file and keeps those whose StateId string equals stateId
     * exactly. For example, "5" keeps entries with StateId "5" but not "05", and an unknown id
     * gives an empty list.
     */
    public static List<DistrictList> getDistrict(Context _context, String stateId) {
        List<DistrictList> _db = new ArrayList<>();
        try {
            JSONObject _jobs = new JSONObject(loadJSONFromAsset(_context, "indian_cities.json"));
            JSONArray jsonArray = _jobs.getJSONArray("districts");
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                if (obj.getString("StateId").equals(stateId)) {
                    DistrictList distlist = new DistrictList();
                    // The passed id is stored, and it equals the entry's own StateId because only
                    // matching entries reach this line.
                    distlist.setStateId(stateId);
                    distlist.setDistrictName(obj.getString("DistrictName"));
                    distlist.setDistrictId(obj.getString("DistrictId"));
                    _db.add(distlist);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  _db;
    }

    /**
     * Reads Id and Bank_Name from the banks array into Bank objects, leaving the IFSC code unset.
     */
    public static List<Bank> getbankList(Context _context) {
        List<Bank> _db = new ArrayList<>();
        try {
            JSONObject _jobs = new JSONObject(loadJSONFromAsset(_context, "banks.json"));
            JSONArray jsonArray = _jobs.getJSONArray("banks");
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Bank bank = new Bank();
                bank.setBankId(obj.getString("Id"));
                bank.setBankName(obj.getString("Bank_Name"));
                _db.add(bank);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  _db;
    }

    /**
     * Fills the same Bank type from a different file, setting the name and IFSC code but no bank
     * id. Which Bank fields are set therefore depends on which loader built the list.
     */
    public static List<Bank> getMasterIfscBank(Context _context) {
        List<Bank> _db = new ArrayList<>();
        try {
            JSONObject _jobs = new JSONObject(loadJSONFromAsset(_context, "master_ifsc_banks.json"));
            JSONArray jsonArray = _jobs.getJSONArray("banks");
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Bank bank = new Bank();
                bank.setBankName(obj.getString("BankName"));
                bank.setIfscCode(obj.getString("IfscCode"));
                _db.add(bank);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  _db;
    }

    /**
     * Reads Circle and Circle_ID from the Circles array; the JSON keys are matched
     * case-sensitively.
     */
    public static List<MobileCircle> getCircleList(Context _context) {
        List<MobileCircle> _db = new ArrayList<>();
        try {
            JSONObject _jobs = new JSONObject(loadJSONFromAsset(_context, "circle_codes.json"));
            JSONArray jsonArray = _jobs.getJSONArray("Circles");
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                MobileCircle circle = new MobileCircle();
                circle.setCircle(obj.getString("Circle"));
                circle.setCirlceID(obj.getString("Circle_ID"));
                _db.add(circle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  _db;
    }

    /**
     * Differs from getbankList only in its file, its BankList array and its BankListData type; the
     * two method names differ only in the case of one letter.
     */
    public static List<BankListData> getBankList(Context _context) {
        List<BankListData> _db = new ArrayList<>();
        try {
            JSONObject _jobs = new JSONObject(loadJSONFromAsset(_context, "IndianBank.json"));
            JSONArray jsonArray = _jobs.getJSONArray("BankList");
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                BankListData banklist = new BankListData();
                banklist.setBankName(obj.getString("Bank_Name"));
                banklist.setId(obj.getString("Id"));
                _db.add(banklist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  _db;
    }

    /**
     * The data array here holds plain strings, not objects, so each entry is read with
     * getString(i) and wrapped in a BankNames.
     */
    public static List<BankNames> getBankNames(Context _context) {
        List<BankNames> _db = new ArrayList<>();
        try {
            JSONObject _jobs = new JSONObject(loadJSONFromAsset(_context, "BankJsonData.json"));
            JSONArray jsonArray = _jobs.getJSONArray("data");
            for (int i=0; i<jsonArray.length(); i++) {
                BankNames banklist = new BankNames();
                banklist.setBankNames(jsonArray.getString(i));
                _db.add(banklist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  _db;
    }

    public static void readExcelFileFromAssets(Activity activity) {
    }
}
