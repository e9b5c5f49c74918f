/*
 * Turns the activity's mArrow as the drawer slides, tying its rotation to the slide offset.
 */
package com.sylatec.duoxiyun.view.activity;

import android.view.View;

import com.sylatec.duoxiyun.custom.drawer.AbstractDrawerListener;

class ProjectImageDrawerListener extends AbstractDrawerListener {
    final Project_Image_Activity activity;

    ProjectImageDrawerListener(Project_Image_Activity project_Image_Activity) {
        this.activity = project_Image_Activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // An offset of 0 gives 0°, 0.5 gives 90° and 1 gives 180°.
        this.activity.mArrow.setRotation(180.0f * slideOffset);
    }
}
