package com.drabeto.learncenter.view;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Province / city / district picker. The areas come from the server (public/areaLists, a flat
 * list of {id, areaname, parentid}; parentid "0" marks a province) on the first ShowPickerView
 * and are kept for later ones. 确定 reports the three names and the id of the deepest
 * level chosen; a province without cities, or a city without districts, gives "" for the missing
 * names.
 */
public class PopupWindowCity {

    public interface SelectCallBack {
        void selectCallBack(String province, String city, String area, String areaId);
    }

    /** One row of the area table. */
    public static class Area {
        private String id;
        private String areaname;
        private String parentid;
    }

    interface AreaService {
        @FormUrlEncoded
        @POST("public/areaLists")
        Observable<BaseDataBean<List<Area>>> areaLists(@FieldMap Map<String, Object> params);
    }

    private List<Area> provinces;
    private List<List<Area>> cities;
    private List<List<List<Area>>> areas;

    private final Activity activity;
    private SelectCallBack selectCallBack;
    private boolean loading;
    private int option1, option2, option3;

    public PopupWindowCity(Activity activity) {
        this.activity = activity;
    }

    public void setSelectCallBack(SelectCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
    }

    public void ShowPickerView() {
        if (provinces != null) {
            showPicker();
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AreaService.class)
                .areaLists(new HashMap<String, Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IdeaObserver<BaseDataBean<List<Area>>>(activity, true) {
                    @Override
                    public void onSuccess(BaseDataBean<List<Area>> data) {
                        loading = false;
                        buildTree(data.getData());
                        if (provinces == null) {
                            ToastUtil.show("暂无地区数据");
                        } else if (!activity.isFinishing()) {
                            showPicker();
                        }
                    }

                    @Override
                    public void onFail(int errorCode) {
                        loading = false;
                    }
                });
    }

    /** Groups the rows by parentid into the three picker columns, keeping the server's order. */
    private void buildTree(List<Area> rows) {
        Map<String, List<Area>> children = new LinkedHashMap<>();
        if (rows != null) {
            for (Area row : rows) {
                String parent = row.parentid == null || row.parentid.isEmpty() ? "0" : row.parentid;
                List<Area> list = children.get(parent);
                if (list == null) {
                    list = new ArrayList<>();
                    children.put(parent, list);
                }
                list.add(row);
            }
        }
        List<Area> p = children.get("0");
        if (p == null) {
            return;
        }
        List<List<Area>> c = new ArrayList<>();
        List<List<List<Area>>> a = new ArrayList<>();
        for (Area province : p) {
            List<Area> realCities = children.get(province.id);
            List<Area> cityList = orEmpty(realCities, province.id);
            List<List<Area>> areaLists = new ArrayList<>();
            for (Area city : cityList) {
                areaLists.add(orEmpty(realCities == null ? null : children.get(city.id), city.id));
            }
            c.add(cityList);
            a.add(areaLists);
        }
        provinces = p;
        cities = c;
        areas = a;
    }

    /** The list, or one nameless entry carrying the parent's id so the columns stay aligned. */
    private static List<Area> orEmpty(List<Area> list, String parentId) {
        if (list != null && !list.isEmpty()) {
            return list;
        }
        Area none = new Area();
        none.id = parentId;
        none.areaname = "";
        List<Area> single = new ArrayList<>();
        single.add(none);
        return single;
    }

    private static List<String> names(List<Area> list) {
        List<String> names = new ArrayList<>();
        for (Area area : list) {
            names.add(area.areaname == null ? "" : area.areaname);
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private void showPicker() {
        List<String> p = names(provinces);
        List<List<String>> c = new ArrayList<>();
        List<List<List<String>>> a = new ArrayList<>();
        for (int i = 0; i < provinces.size(); i++) {
            List<List<String>> areaNames = new ArrayList<>();
            for (List<Area> list : areas.get(i)) {
                areaNames.add(names(list));
            }
            c.add(names(cities.get(i)));
            a.add(areaNames);
        }
        OptionsPickerView picker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                option1 = options1;
                option2 = options2;
                option3 = options3;
                Area province = provinces.get(options1);
                Area city = cities.get(options1).get(options2);
                Area area = areas.get(options1).get(options2).get(options3);
                if (selectCallBack != null) {
                    selectCallBack.selectCallBack(province.areaname, city.areaname, area.areaname, area.id);
                }
            }
        }).setTitleText("选择地区").setSelectOptions(option1, option2, option3).build();
        picker.setPicker(p, c, a);
        picker.show();
    }
}
