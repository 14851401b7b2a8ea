/*
 * Shows one organization's name, description and logo, all taken from the OrgModel passed in the
 * "OBJ" intent extra. The only thing loaded from outside is the logo image.
 */
package com.vallavik.whereworkssecurity.Activities.Organization;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallavik.whereworkssecurity.Model.OrgModel;
import com.vallavik.whereworkssecurity.R;

public class OrganizationDetailActivity extends AppCompatActivity {
    TextView orgNameTV, orgDesTV;
    OrgModel obj;
    String orgid, orgname, orgimage, orgdes;
    ImageView orglogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        orgNameTV = (TextView) findViewById(R.id.orgNameTV);
        orgDesTV = (TextView) findViewById(R.id.orgDesTV);
        orglogo = (ImageView) findViewById(R.id.orglogo);

        Intent jj = getIntent();
        if (jj != null) {
            // The four values are copied into fields here, and the views below read only these
            // fields.
            obj = (OrgModel) jj.getSerializableExtra("OBJ");
            orgid = obj.org_id;
            orgname = obj.org_name;
            orgdes = obj.org_desc;
            orgimage = obj.org_logo;
        }


        // Glide loads the logo URL into a 200 by 200 center-cropped image. It uses the loading
        // drawable both while the image loads and if loading fails, and caches the image on disk.
        Glide.with(this)
                .load(orgimage)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .override(200, 200)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(orglogo);

        orgNameTV.setText(orgname);
        orgDesTV.setText(orgdes);

    }
}
