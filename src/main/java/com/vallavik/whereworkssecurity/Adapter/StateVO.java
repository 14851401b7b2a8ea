package com.vallavik.whereworkssecurity.Adapter;

/**
 * One row of the team lead and responsible person spinners: a member's name and org_member_id,
 * and whether the row is ticked.
 */
public class StateVO {
    private String title;
    private String id;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
