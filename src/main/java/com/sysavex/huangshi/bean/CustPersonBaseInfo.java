/*
 * Holds the reply carrying the user's profile: a code and message around one DataEntity with
 * nickname, sex code, birth date and avatar URL. DataEntity implements Parcelable so the profile
 * can be handed to another screen, while the outer reply cannot be parcelled. Nothing here
 * validates or formats the values.
 */
package com.sysavex.huangshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of user/queryCustPersonBaseInfo: the user's profile.
 */
public class CustPersonBaseInfo {

    private String code;
    private String message;
    /**
     * Null until set, so read profile fields only after a null check.
     */
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * sex "1" male, "2" female. Passed to UserInfoActivity as the "data" extra.
     */
    public static class DataEntity implements Parcelable {

        private String custNickname;
        /**
         * A text code compared with equals; any value other than the known codes is stored
         * unchanged.
         */
        private String sex;
        /**
         * Free text; no date format is enforced here.
         */
        private String birthDate;
        /**
         * Stored as a plain String; no URL parsing or check is done.
         */
        private String headPicUrl;

        public DataEntity() {
        }

        public String getCustNickname() {
            return custNickname;
        }

        public void setCustNickname(String custNickname) {
            this.custNickname = custNickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        /**
         * Reads the four strings in the order writeToParcel writes them. Parcel reads by position,
         * so a new field must be added at the same place in both methods.
         */
        protected DataEntity(Parcel in) {
            custNickname = in.readString();
            sex = in.readString();
            birthDate = in.readString();
            headPicUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(custNickname);
            dest.writeString(sex);
            dest.writeString(birthDate);
            dest.writeString(headPicUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel in) {
                return new DataEntity(in);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
