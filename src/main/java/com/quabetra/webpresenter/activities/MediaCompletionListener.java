/*
 * Closes the activity's custom view when media playback finishes. onError returns false, which
 * under MediaPlayer's contract marks the error as unhandled, so the completion callback then fires
 * as well.
 */
package com.quabetra.webpresenter.activities;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
	final WebPresenterActivity activity;
	
    MediaCompletionListener(WebPresenterActivity activity)
    {
       this.activity = activity;	
    }
    
    public void onCompletion(MediaPlayer mp)
    {
        activity.hideCustomView();
    }
    
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        return false;
    }
}
