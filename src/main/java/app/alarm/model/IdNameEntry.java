/*
 * Pairs a nullable Long id with a display name in a serializable holder, with plain accessors and
 * no validation.
 */
package app.alarm.model;

import java.io.Serializable;

public class IdNameEntry implements Serializable {
    public static final long serialVersionUID = 336298839907397088L;
    public Long id;
    public String name;

    public IdNameEntry(Long id,String name){
        this.id=id;
        this.name=name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IdNameEntry() {
    }

}
