/*
 * Shows a titled menu of three buttons, each opening MoreListActivity for a different category.
 * initViews sets the toolbar title and makes this fragment the click listener of all three
 * buttons, and onClick turns the clicked id into a type extra.
 */
package com.qualatro.moequest.module.juben;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseFragment;
import com.msc.juben.R;

import butterknife.Bind;

public class MoreFragment extends RxBaseFragment implements View.OnClickListener {

    @Bind(R.id.tool_title_tv)TextView titleTv;
    @Bind(R.id.item0_btn)LinearLayout item0Btn;
    @Bind(R.id.item1_btn)LinearLayout item1Btn;
    @Bind(R.id.item2_btn)LinearLayout item2Btn;


    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void initViews() {
        titleTv.setText("剧本");
        item0Btn.setOnClickListener(this);
        item1Btn.setOnClickListener(this);
        item2Btn.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        // item0, item1 and item2 send type "7", "8" and "9"; MoreListActivity reads that string to
        // pick its title and passes it to its list request.
        switch (view.getId()){
            case R.id.item0_btn:
                Intent intent = new Intent(getActivity(), MoreListActivity.class);
                intent.putExtra("type","7");
                startActivity(intent);
                break;
            case R.id.item1_btn:
                Intent intent2 = new Intent(getActivity(), MoreListActivity.class);
                intent2.putExtra("type","8");
                startActivity(intent2);
                break;
            case R.id.item2_btn:
                Intent intent3 = new Intent(getActivity(), MoreListActivity.class);
                intent3.putExtra("type","9");
                startActivity(intent3);
                break;

        }
    }

    @Override
    public int getLayoutId() {
        // This layout holds the four views that the binder looks up.
        return R.layout.fragment_more;
    }
}
