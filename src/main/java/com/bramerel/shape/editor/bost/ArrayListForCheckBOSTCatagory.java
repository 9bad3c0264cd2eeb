/*
 * Holds one BOST category entry: a thumbnail drawable id, a type flag and an ID string, set and
 * read through its getters and setters; ImageAdepterForBOSTCatagory reads only getType and
 * getDrawableThumb.
 */
package com.bramerel.shape.editor.bost;

import java.util.ArrayList;

public class ArrayListForCheckBOSTCatagory extends ArrayList {

    Integer drawableThumb;
    Boolean type;
    String ID;


    public Integer getDrawableThumb() {
        return drawableThumb;
    }

    public void setDrawableThumb(Integer drawableThumb) {
        this.drawableThumb = drawableThumb;
    }


    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {this.ID = ID;}

}
