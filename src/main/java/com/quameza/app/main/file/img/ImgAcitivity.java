/*
 * Shows a single image whose path arrives in the "url" intent extra, loaded into the layout's
 * image view.
 */
package com.quameza.app.main.file.img;

import app.core.BaseActivity;
import app.core.ImageLoader;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.cloud.wifi.fifth.app.R;

public class ImgAcitivity extends BaseActivity {


    @BindView(R.id.img_detail)
    public ImageView imgDetail;

    @Override
    public void initViews() {
        Intent intent =getIntent();
        String url =intent.getStringExtra("url");
        // Without the extra, nothing is loaded and the view stays empty.
        if(url!=null){
            ImageLoader.with(this).load(url).into(imgDetail);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img;
    }
}
