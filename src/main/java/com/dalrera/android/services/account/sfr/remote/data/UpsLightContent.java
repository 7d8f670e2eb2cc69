/*
 * Holds the account profile that Gson reads from one JSON object: civility, first and last names,
 * two identifiers, a list of logins and two lists of lines, one fixed and one mobile. Each field
 * is bound to a French JSON key through @SerializedName. Gson fills the fields by reflection after
 * calling the no-argument constructor, so the setters serve code that builds or edits an instance
 * by hand.
 */
package com.dalrera.android.services.account.sfr.remote.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpsLightContent {

    @Expose
    @SerializedName("civilite")
    private String civility;
    @Expose
    @SerializedName("prenom")
    private String firstName;
    /**
     * Starts as null and stays null when the JSON has no "lignesFixes" key, so callers of
     * getFixLineList must handle null as well as an empty list.
     */
    @Expose
    @SerializedName("lignesFixes")
    private List<UpsLightLineFix> fixLineList = null;
    @Expose
    @SerializedName("idAsc")
    private String idAsc;
    @Expose
    @SerializedName("idOTT")
    private String idOTT;
    @Expose
    @SerializedName("nom")
    private String lastName;
    /**
     * The same null rule applies here and to "lignesMobiles": a missing key leaves the field at
     * its null initial value.
     */
    @Expose
    @SerializedName("logins")
    private List<String> loginList = null;
    @Expose
    @SerializedName("lignesMobiles")
    private List<UpsLightLineMobile> mobileLineList = null;

    public UpsLightContent() {
    }

    public String getCivility() {
        return civility;
    }

    public String getFirstName() {
        return firstName;
    }

    public List<UpsLightLineFix> getFixLineList() {
        return fixLineList;
    }

    public String getIdAsc() {
        return idAsc;
    }

    public String getIdOTT() {
        return idOTT;
    }

    public String getLastName() {
        return lastName;
    }

    public List<String> getLoginList() {
        return loginList;
    }

    public List<UpsLightLineMobile> getMobileLineList() {
        return mobileLineList;
    }

    public void setCivility(String civility) {
        this.civility = civility;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFixLineList(List<UpsLightLineFix> fixLineList) {
        this.fixLineList = fixLineList;
    }

    public void setIdAsc(String idAsc) {
        this.idAsc = idAsc;
    }

    public void setIdOTT(String idOTT) {
        this.idOTT = idOTT;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoginList(List<String> loginList) {
        this.loginList = loginList;
    }

    public void setMobileLineList(List<UpsLightLineMobile> mobileLineList) {
        this.mobileLineList = mobileLineList;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
