/*
 * Links a user's id and name to an owner id and shows the name as the item's text in a list.
 */
package app.alarm.model;

import app.ui.list.TextItem;

public class UserEntry2 implements TextItem {
    public Long id;
    public String name;
    public Long ownerId;


    public UserEntry2(Long id, String name, Long ownerId) {
        this.id = id;
        this.name = name;
        this.ownerId = ownerId;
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

    public Long getOwnerId() {
        return ownerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public UserEntry2() {
    }

    /**
     * Returns name unchanged, so a null name reaches the list as null.
     */
    @Override
    public String getText() {
        return name;
    }
}
