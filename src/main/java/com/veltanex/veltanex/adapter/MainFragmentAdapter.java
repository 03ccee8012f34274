package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.RxBus;
import com.jaltalia.lya.R;

import java.util.List;

import rx.functions.Action1;

/**
 * Pager for the four main tabs. Names, icons and the page count come from mName and mRes, so the
 * fragment list must hold at least four fragments in the same order.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mFragment;
    private Context mContext;
    private String[] mName = new String[]{"首页","牙医圈","易沟通","我的"};
    private int[] mRes = new int[]{R.drawable.main_tab1,R.drawable.main_tab2,
    R.drawable.main_tab3,R.drawable.main_tab4};

    public MainFragmentAdapter(FragmentManager fm, List<? extends Fragment> mFragment, Context context) {
        super(fm);
        this.mFragment = mFragment;
        mContext = context;
    }

    /**
     * Builds the custom tab view for one position, which must be 0 to 3. Only tab 1 listens on
     * RxBus code 111 for Integer events; the others hide the dot.
     */
    public View getView(final int position) {
       View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_nav, null);
        TextView nameV = view.findViewById(R.id.name);
        ImageView imgV = view.findViewById(R.id.img);
        final TextView tv_dot = view.findViewById(R.id.tv_dot);
        nameV.setText(mName[position]);
        imgV.setImageResource(mRes[position]);
        if (position == 1) {
            // unread message count for the badge on this tab
            RxBus.getDefault().toObservable(111, Integer.class)
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            // Zero or a negative count hides the dot. Counts up to 99 show as they
                            // are, larger ones as "99+": 42 shows "42", 150 shows "99+".
                            if (integer > 0){
                                tv_dot.setVisibility(View.VISIBLE);
                                if (integer < 100){
                                    tv_dot.setText(integer + "");
                                }else{
                                    tv_dot.setText("99+");
                                }

                            }else{
                                tv_dot.setVisibility(View.GONE);
                            }
                        }
                    });
        }else{
            tv_dot.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mName.length;
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mName[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged treat every page as gone, so the pager asks for
        // all items again.
        return POSITION_NONE;
    }
}
