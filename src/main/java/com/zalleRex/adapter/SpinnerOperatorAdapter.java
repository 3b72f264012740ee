/*
 * Adapts a list of OperatorList entries to a spinner. The closed spinner shows only the operator
 * name, using list_row_mobile. Each drop-down row is built by getCustomView and shows the name
 * beside an image that Glide loads from a server path ending in the entry's image name. The list
 * passed in is kept by reference and indexed by position in both views, so position must be a
 * valid index into it.
 */
package com.zalleRex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalleRex.R;
import com.zalleRex.pojo.OperatorList;
import com.zalleRex.utils.ApplicationConstant;

import java.util.List;

public class SpinnerOperatorAdapter extends ArrayAdapter<OperatorList> {

    List<OperatorList> operatorDataArrayList;
    private Context ctx;

    public SpinnerOperatorAdapter(Context context, int resource, List<OperatorList> operatorList) {
        super(context, resource, operatorList);
        this.operatorDataArrayList = operatorList;
        this.ctx = context;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored here and in getCustomView, so a new row is inflated on every
        // call.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.list_row_mobile, parent, false);
        TextView label = (TextView) row.findViewById(R.id.txtOperatorName);
        label.setText(operatorDataArrayList.get(position).getOpName());
        return row;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.list_row_mobile_operator, parent, false);
        ImageView operatorImage = (ImageView) row.findViewById(R.id.list_image1);
        TextView operatorName = (TextView) row.findViewById(R.id.title1);

        // Loaded images are not written to Glide's disk cache, and the launcher icon stands in
        // both while loading and when the load fails.
        Glide.with(ctx)
                .load(ApplicationConstant.serverUrl("http://payments.example/api/images/Recharge/Operators/" + operatorDataArrayList.get(position).getOpImageURL()))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(operatorImage);

        operatorName.setText(operatorDataArrayList.get(position).getOpName());
        return row;
    }

}
