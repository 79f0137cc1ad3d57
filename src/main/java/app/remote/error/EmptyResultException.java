package app.remote.error;

/**
 * 空结果异常
 */

public class EmptyResultException extends RuntimeException {
}
