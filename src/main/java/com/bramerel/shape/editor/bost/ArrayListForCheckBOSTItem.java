/*
 * Holds one BOST item entry: an original and a thumbnail drawable id, a type flag and an ID
 * string, each set and read through its own setter and getter.
 */
package com.bramerel.shape.editor.bost;

import java.util.ArrayList;

public class ArrayListForCheckBOSTItem extends ArrayList {

    /**
     * Kept beside the thumbnail id; ImageAdepterForBOSTItem reads only getType and
     * getDrawableThumb, never this value.
     */
    Integer drawableOrignal;
    Integer drawableThumb;
    Boolean type;
    String ID;

    public Integer getDrawableOrignal() {
        return drawableOrignal;
    }

    public void setDrawableOrignal(Integer drawableOrignal) {
        this.drawableOrignal = drawableOrignal;
    }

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

    public void setID(String ID) {
        this.ID = ID;
    }

}
