/*
 * Part of the replacement for the event's RPC server, which can't be had here: an RPC call's
 * failure, sent back as the answer's error {"code": ..., "message": ...}.
 */
package eventserver;

public class RpcException extends Exception {

    /** Params the server can't read, or a method it does not answer. */
    public static final int BAD_REQUEST = 400;
    /**
     * The request's authentication token is not one the server gave out, or it has ended (the
     * code that NetworkManagerException.ERROR_CODE_INVALID_TOKEN names).
     */
    public static final int INVALID_TOKEN = 401;
    /** A user name and password that do not match a user of the event. */
    public static final int LOGON_FAILED = 403;
    /** The event, or the user, that the request names is not one the server holds. */
    public static final int NOT_FOUND = 404;
    /** An account with this user name exists already. */
    public static final int USER_EXISTS = 409;
    /** A new password that breaks the event's password rules. */
    public static final int PASSWORD_RULES = 422;

    final int code;

    public RpcException(int code, String message) {
        super(message);
        this.code = code;
    }
}
