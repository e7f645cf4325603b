/*
 * Carries one group's child items for the expandable adapter; the constructor keeps the given list
 * itself, with no copy or type check.
 */
package brarelix.chengnuovax.easyanontion.adapter;

import java.util.List;

/**
 * A group of SimpleExpandableListAdapter holding its children. Subclass it to carry group data.
 */
public class ExpandObject {
    private List<Object> objectList;

    public ExpandObject(List objectList) {
        this.objectList = objectList;
    }

    public List<Object> getObjectList() {
        return objectList;
    }
}
