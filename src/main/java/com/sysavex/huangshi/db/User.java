package com.sysavex.huangshi.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in account (table "USER"): the phone it signed in with, its session token and the
 * last user info the server sent, as JSON. AppDataStore keeps at most one row.
 */
@Entity
public class User {

    @Id(autoincrement = true)
    private Long id;
    private String phone;
    private String token;
    private String userInfo;

    public User(Long id, String phone, String token, String userInfo) {
        this.id = id;
        this.phone = phone;
        this.token = token;
        this.userInfo = userInfo;
    }

    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
