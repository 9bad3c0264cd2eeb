/*
 * An empty activity that takes all its behaviour from AppCompatActivity.
 */
package com.bramerel.shape.editor.edit;

import android.support.v7.app.AppCompatActivity;

public class FilterActivity extends AppCompatActivity {
}
