/*
 * Holds one stored cookie as a greenDAO entity whose fields CookieDao maps one to one onto table
 * columns. CookieDao.readEntity calls the full constructor with the values of one row. The empty
 * constructor and the setters serve the other way: they fill an entity before it is bound into an
 * insert or update.
 */
package com.sysavex.huangshi.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * A persistent HTTP cookie (table "COOKIE"), one row per name, domain and path, so storing a
 * cookie again replaces the earlier row.
 */
@Entity(indexes = {
        @Index(value = "name,domain,path", unique = true)
})
public class Cookie {

    // Null until the row is inserted; CookieDao then writes the new row id back through setId.
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String value;
    // A primitive stored in a NOT NULL column, so an unset value is written as 0 rather than NULL.
    private long expiresAt;
    // Part of the unique key with name and path. SQLite treats NULLs in a unique index as
    // distinct, so rows with a null domain are not matched against each other.
    private String domain;
    private String path;
    // This flag and the two below are stored as 1 or 0, and any nonzero value reads back as true.
    private boolean secure;
    private boolean httpOnly;
    private boolean hostOnly;

    public Cookie(Long id, String name, String value, long expiresAt, String domain, String path,
            boolean secure, boolean httpOnly, boolean hostOnly) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.expiresAt = expiresAt;
        this.domain = domain;
        this.path = path;
        this.secure = secure;
        this.httpOnly = httpOnly;
        this.hostOnly = hostOnly;
    }

    public Cookie() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean getSecure() {
        return this.secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public boolean getHttpOnly() {
        return this.httpOnly;
    }

    public void setHttpOnly(boolean httpOnly) {
        this.httpOnly = httpOnly;
    }

    public boolean getHostOnly() {
        return this.hostOnly;
    }

    public void setHostOnly(boolean hostOnly) {
        this.hostOnly = hostOnly;
    }
}
