package app.network;

/**
 * 登出监听接口
 */
public interface LogoutListener {
    /**
     * Ends the current session; ApiClient implements it by sending the user back to login.
     */
    void logout();
}
