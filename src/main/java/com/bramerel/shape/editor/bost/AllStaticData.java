package com.bramerel.shape.editor.bost;

/**
 * The same drawables under the bost package: the static fields are reached through
 * com.bramerel.shape.editor.AllStaticData, which holds them.
 */
public class AllStaticData extends com.bramerel.shape.editor.AllStaticData {
}
