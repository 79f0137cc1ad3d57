/*
 * Empty class that implements BaseModel and adds no members of its own.
 */
package app.api.social;

import app.core.base.mvp.BaseModel;

public class BaseApi implements BaseModel {

}
