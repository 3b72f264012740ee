/*
 * The logged-in user's details as Gson reads them: id is a boxed Integer, null if "Id" is missing,
 * and the money balance stays text.
 */
package com.zalleRex.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("UserType")
    @Expose
    private String userType;
    /**
     * Read from the "Credential" key and kept as received, with no check on its form.
     */
    @SerializedName("Credential")
    @Expose
    private String credential;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Emailid")
    @Expose
    private String emailid;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("MoneyBalance")
    @Expose
    private String moneyBalance;
    /**
     * Nested "Slides" object, of the Slides type from this same package; null when the key is
     * absent.
     */
    @SerializedName("Slides")
    @Expose
    private Slides slides;

    public Integer getId() {
        return id;
    }

    public String getUserType() {
        return userType;
    }

    public String getCredential() {
        return credential;
    }

    public String getName() {
        return name;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoneyBalance() {
        return moneyBalance;
    }

    public Slides getSlides() {
        return slides;
    }
}
