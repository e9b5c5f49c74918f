package com.sylatec.duoxiyun.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatec.duoxiyun.custom.progress.NumberProgressBar;

/**
 * Row views for ProjectAdapter, including a progress bar and a type icon beside the name.
 */
class ProjectViewHolder {
    final ProjectAdapter adapter;
    TextView title;
    ImageView icon;
    TextView subtitle;
    TextView period;
    TextView periodUnit;
    TextView date;
    TextView bonusRate;
    NumberProgressBar progressBar;
    LinearLayout detailLayout;
    TextView status;
    ImageView typeIcon;

    ProjectViewHolder(ProjectAdapter adapter) {
        this.adapter = adapter;
    }
}
