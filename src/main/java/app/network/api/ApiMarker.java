package app.network.api;

/**
 * API 标记接口
 */
public interface ApiMarker {
}
