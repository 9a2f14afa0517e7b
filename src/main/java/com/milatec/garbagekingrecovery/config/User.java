/*
 * The logged-in user, as Gson reads it from the login reply and as BaseApplication stores it in
 * preferences; field names match the JSON keys.
 */
package com.milatec.garbagekingrecovery.config;

/**
 * Setters change only this object. Because getUserInfo returns the cached instance, a change is
 * visible in memory at once but is saved only when setUserInfo is called again.
 */
public class User {

    private String m_id;
    private String account;
    private String nickname;
    private String head;
    /** "1" 女，"0" 男 */
    private String sex;
    private String decribe;

    /**
     * m_id has no setter, so its value comes only from the server reply or the saved JSON.
     */
    public String getM_id() {
        return m_id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDecribe() {
        return decribe;
    }

    public void setDecribe(String decribe) {
        this.decribe = decribe;
    }
}
