/*
 * Pauses and resumes the Picasso requests tagged with the current activity. The base class decides
 * when to call pause and resume, based on the two constructor flags.
 */
package com.bramerel.shape.editor.gellery_action;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.squareup.picasso.Picasso;

public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    public void resume() {
        Picasso.with(getActivity()).resumeTag(getActivity());
    }

    public void pause() {
        Picasso.with(getActivity()).pauseTag(getActivity());
    }
}
