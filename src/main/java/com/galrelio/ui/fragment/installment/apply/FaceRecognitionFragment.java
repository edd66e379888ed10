/*
 * A fragment that shows the face recognition layout inside the ft_contents container and does no
 * view setup. newInstance creates it without arguments.
 */
package com.galrelio.ui.fragment.installment.apply;

import android.os.Bundle;

import com.galrelio.R;
import com.galrelio.base.BasicFragment;

public class FaceRecognitionFragment extends BasicFragment {

    public static FaceRecognitionFragment newInstance() {
        FaceRecognitionFragment fragment = new FaceRecognitionFragment();

        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_recognition;
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.id.ft_contents;
    }
}
