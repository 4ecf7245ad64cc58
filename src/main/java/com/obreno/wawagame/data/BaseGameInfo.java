/*
 * Holds the game's ids and version plus the logged-in player's id, password, nickname and login
 * flag, one instance of which GameDataManager hands out and SDKWrapper fills. Fields are set one
 * at a time with no checks. The password and nickname have setters only, and toString is the one
 * place nickName is read.
 */
package com.obreno.wawagame.data;

/**
 * The game and player info the scripts hand over: set by SDKWrapper.initBaseGameInfo and
 * onLoginSuccess, read by the SDKs.
 */
public class BaseGameInfo {
    private int sp;
    private int op;
    private int hallId;
    private int gameId;
    private String gameVersion;
    /**
     * A long id; SDKWrapperTest expects 10001 here after login, and the same value in the
     * registered SDK.
     */
    private long userId;
    /**
     * Held in memory only; no method of this class returns it.
     */
    private String password;
    private String nickName;
    /**
     * False until a login succeeds; SDKWrapperTest reads it straight after onLoginSuccess.
     */
    private boolean loginSuccess;

    public int getSp() {
        return sp;
    }

    public void setSp(int sp) {
        this.sp = sp;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getHallId() {
        return hallId;
    }

    public void setHallId(int hallId) {
        this.hallId = hallId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    @Override
    public String toString() {
        // The password is left out of the text, since it is logged.
        return "BaseGameInfo{" +
                "sp=" + sp +
                ", op=" + op +
                ", hallId=" + hallId +
                ", gameId=" + gameId +
                ", gameVersion='" + gameVersion + '\'' +
                ", userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", loginSuccess=" + loginSuccess +
                '}';
    }
}
