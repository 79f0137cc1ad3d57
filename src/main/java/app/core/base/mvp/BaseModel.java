package app.core.base.mvp;

/**
 * data model
 */
public interface BaseModel {
}
