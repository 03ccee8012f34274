/*
 * Fetches the area rows once and groups them into three parallel lists: provinces, cities per
 * province and districts per city. It then builds a new OptionsPickerView from their names on each
 * show. The picker's three indices map straight back into those lists because names and beans
 * share positions, and the last confirmed indices are kept so the next picker opens on them. While
 * a request is in flight further calls are ignored, and a failed request clears the flag so a
 * later call retries.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.drabeto.learncenter.bean.AreaDataBean;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

    /**
     * Null until a load finds at least one province; ShowPickerView treats non-null as having
     * data.
     */
    private List<AreaDataBean> provinces;
    private List<List<AreaDataBean>> cities;
    private List<List<List<AreaDataBean>>> areas;

    private final Activity activity;
    private SelectCallBack selectCallBack;
    private boolean loading;
    /**
     * Indices of the last confirmed choice, used as the next picker's starting selection.
     */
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
        HttpMehtod.getInstance().areaLists(new HashMap<String, Object>(),
                new IdeaObserver<BaseDataBean<List<AreaDataBean>>>(activity, true) {
                    @Override
                    public void onSuccess(BaseDataBean<List<AreaDataBean>> data) {
                        loading = false;
                        buildTree(data.getData());
                        // buildTree leaves provinces null when the response has no province rows,
                        // including a null or empty list.
                        if (provinces == null) {
                            ToastUtil.show("暂无地区数据");
                        } else if (!activity.isFinishing()) {
                            showPicker();
                        }
                    }

                    @Override
                    public void onFail(int errorCode) {
                        // Clearing the flag lets the next call send the request again.
                        loading = false;
                    }
                });
    }

    /** Groups the rows by parentid into the three picker columns, keeping the server's order. */
    private void buildTree(List<AreaDataBean> rows) {
        Map<String, List<AreaDataBean>> children = new LinkedHashMap<>();
        if (rows != null) {
            for (AreaDataBean row : rows) {
                // A missing or empty parentid is treated as "0", so such a row becomes a province.
                String parent = row.getParentid() == null || row.getParentid().isEmpty() ? "0" : row.getParentid();
                List<AreaDataBean> list = children.get(parent);
                if (list == null) {
                    list = new ArrayList<>();
                    children.put(parent, list);
                }
                list.add(row);
            }
        }
        List<AreaDataBean> provinceRows = children.get("0");
        if (provinceRows == null) {
            return;
        }
        List<List<AreaDataBean>> cityRows = new ArrayList<>();
        List<List<List<AreaDataBean>>> areaRows = new ArrayList<>();
        // Example: rows {1,A,0}, {2,B,1}, {3,C,2}, {4,D,0} give provinces [A, D], cities [[B],
        // [nameless id 4]] and districts [[[C]], [[nameless id 4]]]; choosing A, B, C reports id
        // 3, choosing D reports D, "", "" and id 4.
        for (AreaDataBean province : provinceRows) {
            List<AreaDataBean> realCities = children.get(province.getId());
            List<AreaDataBean> cityList = orEmpty(realCities, province.getId());
            List<List<AreaDataBean>> areaLists = new ArrayList<>();
            for (AreaDataBean city : cityList) {
                // When the province has no real cities, its lone placeholder city also gets a
                // placeholder district, again carrying the province id.
                areaLists.add(orEmpty(realCities == null ? null : children.get(city.getId()), city.getId()));
            }
            cityRows.add(cityList);
            areaRows.add(areaLists);
        }
        // Assigned only after all three lists are complete, so a non-null provinces means cities
        // and areas are ready too.
        provinces = provinceRows;
        cities = cityRows;
        areas = areaRows;
    }

    /** The list, or one nameless entry carrying the parent's id so the columns stay aligned. */
    private static List<AreaDataBean> orEmpty(List<AreaDataBean> list, String parentId) {
        if (list != null && !list.isEmpty()) {
            return list;
        }
        List<AreaDataBean> single = new ArrayList<>();
        single.add(new AreaDataBean(parentId, ""));
        return single;
    }

    private static List<String> names(List<AreaDataBean> list) {
        List<String> names = new ArrayList<>();
        for (AreaDataBean area : list) {
            // Null names show as empty entries in the picker columns.
            names.add(area.getAreaname() == null ? "" : area.getAreaname());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private void showPicker() {
        List<String> provinceNames = names(provinces);
        List<List<String>> cityNames = new ArrayList<>();
        List<List<List<String>>> districtNames = new ArrayList<>();
        // Index i here matches index i in provinces, cities and areas, which onOptionsSelect
        // relies on to map the picked positions back to beans.
        for (int i = 0; i < provinces.size(); i++) {
            List<List<String>> areaNamesOfProvince = new ArrayList<>();
            for (List<AreaDataBean> list : areas.get(i)) {
                areaNamesOfProvince.add(names(list));
            }
            cityNames.add(names(cities.get(i)));
            districtNames.add(areaNamesOfProvince);
        }
        // A fresh picker is built on every show and opens at the previous choice.
        OptionsPickerView picker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                option1 = options1;
                option2 = options2;
                option3 = options3;
                // The beans sit at the same positions as the names shown, so a placeholder entry
                // yields an empty name and its parent's id.
                AreaDataBean province = provinces.get(options1);
                AreaDataBean city = cities.get(options1).get(options2);
                AreaDataBean area = areas.get(options1).get(options2).get(options3);
                if (selectCallBack != null) {
                    selectCallBack.selectCallBack(province.getAreaname(), city.getAreaname(), area.getAreaname(), area.getId());
                }
            }
        }).setTitleText("选择地区").setSelectOptions(option1, option2, option3).build();
        picker.setPicker(provinceNames, cityNames, districtNames);
        picker.show();
    }
}
