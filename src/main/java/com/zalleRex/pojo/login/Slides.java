package com.zalleRex.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slides {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Image1")
    @Expose
    private String image1;
    @SerializedName("Url1")
    @Expose
    private String url1;
    @SerializedName("Image2")
    @Expose
    private String image2;
    @SerializedName("Url2")
    @Expose
    private String url2;
    @SerializedName("Image3")
    @Expose
    private String image3;
    @SerializedName("Url3")
    @Expose
    private String url3;
    @SerializedName("Image4")
    @Expose
    private String image4;
    @SerializedName("Url4")
    @Expose
    private String url4;
    @SerializedName("Image5")
    @Expose
    private String image5;
    @SerializedName("Url5")
    @Expose
    private String url5;
    @SerializedName("Image6")
    @Expose
    private String image6;
    @SerializedName("Url6")
    @Expose
    private String url6;
    @SerializedName("Image7")
    @Expose
    private String image7;
    @SerializedName("Url7")
    @Expose
    private String url7;
    @SerializedName("Image8")
    @Expose
    private String image8;
    @SerializedName("Url8")
    @Expose
    private String url8;

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The Id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The image1
     */
    public String getImage1() {
        return image1;
    }

    /**
     * 
     * @param image1
     *     The Image1
     */
    public void setImage1(String image1) {
        this.image1 = image1;
    }

    /**
     * 
     * @return
     *     The url1
     */
    public String getUrl1() {
        return url1;
    }

    /**
     * 
     * @param url1
     *     The Url1
     */
    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    /**
     * 
     * @return
     *     The image2
     */
    public String getImage2() {
        return image2;
    }

    /**
     * 
     * @param image2
     *     The Image2
     */
    public void setImage2(String image2) {
        this.image2 = image2;
    }

    /**
     * 
     * @return
     *     The url2
     */
    public String getUrl2() {
        return url2;
    }

    /**
     * 
     * @param url2
     *     The Url2
     */
    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    /**
     * 
     * @return
     *     The image3
     */
    public String getImage3() {
        return image3;
    }

    /**
     * 
     * @param image3
     *     The Image3
     */
    public void setImage3(String image3) {
        this.image3 = image3;
    }

    /**
     * 
     * @return
     *     The url3
     */
    public String getUrl3() {
        return url3;
    }

    /**
     * 
     * @param url3
     *     The Url3
     */
    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    /**
     * 
     * @return
     *     The image4
     */
    public String getImage4() {
        return image4;
    }

    /**
     * 
     * @param image4
     *     The Image4
     */
    public void setImage4(String image4) {
        this.image4 = image4;
    }

    /**
     * 
     * @return
     *     The url4
     */
    public String getUrl4() {
        return url4;
    }

    /**
     * 
     * @param url4
     *     The Url4
     */
    public void setUrl4(String url4) {
        this.url4 = url4;
    }

    /**
     * 
     * @return
     *     The image5
     */
    public String getImage5() {
        return image5;
    }

    /**
     * 
     * @param image5
     *     The Image5
     */
    public void setImage5(String image5) {
        this.image5 = image5;
    }

    /**
     * 
     * @return
     *     The url5
     */
    public String getUrl5() {
        return url5;
    }

    /**
     * 
     * @param url5
     *     The Url5
     */
    public void setUrl5(String url5) {
        this.url5 = url5;
    }

    /**
     * 
     * @return
     *     The image6
     */
    public String getImage6() {
        return image6;
    }

    /**
     * 
     * @param image6
     *     The Image6
     */
    public void setImage6(String image6) {
        this.image6 = image6;
    }

    /**
     * 
     * @return
     *     The url6
     */
    public String getUrl6() {
        return url6;
    }

    /**
     * 
     * @param url6
     *     The Url6
     */
    public void setUrl6(String url6) {
        this.url6 = url6;
    }

    /**
     * 
     * @return
     *     The image7
     */
    public String getImage7() {
        return image7;
    }

    /**
     * 
     * @param image7
     *     The Image7
     */
    public void setImage7(String image7) {
        this.image7 = image7;
    }

    /**
     * 
     * @return
     *     The url7
     */
    public String getUrl7() {
        return url7;
    }

    /**
     * 
     * @param url7
     *     The Url7
     */
    public void setUrl7(String url7) {
        this.url7 = url7;
    }

    /**
     * 
     * @return
     *     The image8
     */
    public String getImage8() {
        return image8;
    }

    /**
     * 
     * @param image8
     *     The Image8
     */
    public void setImage8(String image8) {
        this.image8 = image8;
    }

    /**
     * 
     * @return
     *     The url8
     */
    public String getUrl8() {
        return url8;
    }

    /**
     * 
     * @param url8
     *     The Url8
     */
    public void setUrl8(String url8) {
        this.url8 = url8;
    }

}
