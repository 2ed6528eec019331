/*
 * Shows province names in a list and forwards a tap on any row to the CityListener given at
 * construction, as the province code and name. The Context parameter is accepted but not stored.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter2 extends RecyclerView.Adapter<CityAdapter2.CityViewHolder>{
    public List<CityBean> cities = new ArrayList<>();

    public CityListener listener;
    public CityAdapter2(Context context,CityListener listener){
        this.listener = listener;
    }

    /**
     * Always clears the current list object first, even when the same list is passed back in, in
     * which case that list is emptied and the adapter then shows nothing.
     */
    public void setCities(List<CityBean> cities) {
        clear();
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void clear(){
        cities.clear();
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.city_adapter_item,parent,false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, int position) {
        final CityBean bean = cities.get(position);
        holder.provinceView.setText(bean.getProvince());
        // The click handler is set again on every bind with this position's bean, so a recycled
        // row reports its new city.
        holder.rootView.setOnClickListener(v -> onCityClick(bean,v));
    }

    private void onCityClick(CityBean bean,View v){
        // Passes province_code and then province, matching the listener's (code, name) order.
        listener.onCitySelected(bean.getProvince_code(),bean.getProvince());
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public class CityViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public TextView provinceView;

        public CityViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            provinceView = (TextView)itemView.findViewById(R.id.tv_city_name);
        }
    }

    public interface CityListener{
        void onCitySelected(String code, String name);
    }
}
