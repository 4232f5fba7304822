/*
 * Detail screen for a Car passed in as the serializable extra "car"; it shows an optional image, a
 * title line and one labeled row for each non-blank car field. initView must run after
 * setContentView and initHead, and it assigns content_ll before the many addDataItem calls that
 * append rows to it. The order of those calls is the display order. Tapping the image opens
 * LookImageViewActivity with the image URL, which is carried in the view's tag.
 */
package com.sq.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sq.cn.async.LoadImageTask;
import com.sq.cn.entity.Car;

public class LookCarActivity extends InternalBaseActivity {
	
	private ImageView item_image;
	private ListView data_listView;
	private Car car;
	private TextView item_seriesname_text;
	private TextView item_internalmodel_text;
	private LinearLayout content_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_car);
        
        initHead("查看详情", View.VISIBLE);
        
        // The extra must be present, because initView uses car immediately.
        car = (Car)getIntent().getSerializableExtra("car");
        
        initView();
	}
	
	
	private void initView() {
		
		// Only the series is followed by a space: parts A, B, C, D, E give "A BCDE".
		String name = car.getItem_series()+" "+car.getItem_drive()+
				car.getItem_engine()+car.getItem_emission()+car.getItem_models();
		
		item_image = (ImageView)findViewById(R.id.item_image);
		// A blank or missing URL leaves the image as it is and attaches no click handler, so
		// zooming is possible only when a URL is present.
		if(car.getItem_imgurl()!=null && car.getItem_imgurl().trim().length()>0){
			// The tag holds the URL; LoadImageTask receives this view, and zoomImageClick later
			// reads the same tag.
			item_image.setTag(car.getItem_imgurl());
			new LoadImageTask().execute(item_image);
			item_image.setOnClickListener(zoomImageClick);
		}
		item_seriesname_text = (TextView)findViewById(R.id.item_seriesname_text);
		item_seriesname_text.setText(name);
		item_internalmodel_text = (TextView)findViewById(R.id.item_internalmodel_text);
		item_internalmodel_text.setText("内部设计型号:"+car.getItem_internalmodel());
		
		//添加详细信息
		content_ll = (LinearLayout)findViewById(R.id.content_ll);
		// addDataItem skips each of the rows below when its value is null or blank.
		addDataItem("车型", name);
		addDataItem("内部设计型号", car.getItem_internalmodel());
		addDataItem("驾驶室", car.getItem_cab());
		addDataItem("基础配置", car.getItem_configuration());
		addDataItem("发动机型号", car.getItem_enginemodel());
		addDataItem("发动机功率",car.getItem_enginepower());
		addDataItem("发动机喷油系统", car.getItem_engineFIS());
		addDataItem("发动机排量", car.getItem_enginedisplacement());
		addDataItem("变速箱", car.getItem_transmission());
		addDataItem("前轴", car.getItem_frontaxle());
		addDataItem("后桥", car.getItem_rearaxle());
		addDataItem("桥速比", car.getItem_axleratio());
		addDataItem("车架", car.getItem_frame());
		addDataItem("轴距", car.getItem_wheelbase());
		addDataItem("厢长", car.getItem_longcar());
		addDataItem("板簧及悬架", car.getItem_suspension());
		addDataItem("底盘外形尺寸(长×宽×高)", car.getItem_chassisappearance());
		addDataItem("车架后悬/底盘后悬", car.getItem_rearframe());
		addDataItem("前回转半径R1(mm)",car.getItem_btradius());
		addDataItem("后回转半径R2(mm)",car.getItem_atradius());
		addDataItem("燃料瓶", car.getItem_fuelbottle());
		addDataItem("油箱", car.getItem_tank());
		addDataItem("轮胎", car.getItem_tire());
		addDataItem("鞍座", car.getItem_saddle());
		addDataItem("鞍座离地高度B", car.getItem_saddlehight());
		addDataItem("结算价格(万元)", car.getItem_prices());
		addDataItem("底盘结算价格(万元)", car.getItem_chassisprice());
		addDataItem("公告型号", car.getItem_noticetype());
		addDataItem("货箱尺寸",car.getItem_containersize());
		addDataItem("准牵引质量(KG)", car.getItem_trailorquality());
		addDataItem("罐体有效容积(方)",car.getItem_actualtankvolume());
		addDataItem("燃油公告批次", car.getItem_fuelannouncement());
		addDataItem("经济车速/最高车速", car.getItem_economicspeed());
		addDataItem("整车总质量", car.getItem_weight());
		addDataItem("有效掺拌容积",car.getItem_mixingvolume());
		addDataItem("可选装的其他重点配置",car.getItem_optionalconfig());
		addDataItem("运输类型",car.getItem_transporttype());
		addDataItem("使用路面",car.getItem_useroad());
		addDataItem("标配燃料瓶的续航里程",car.getItem_standardmileage());
		addDataItem("可选装燃料瓶组合及续航里程",car.getItem_optionalmileage());
		addDataItem("可选的驾驶室漆色",car.getItem_color());
		addDataItem("车型说明",car.getItem_modeldescription());
		addDataItem("服务政策",car.getItem_servicepolicy());
		addDataItem("金融政策",car.getItem_financialpolicy());
	}
	
	private void addDataItem(String item_model_title,String item_models_text){

		// Blank values add nothing ("  " trims to length 0), so missing fields leave no empty
		// rows.
		if(item_models_text==null||item_models_text.trim().length() <= 0){
			return ;
		}
		LinearLayout rl = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.data_list_item, null);
    	// The row is attached before its texts are set, which works because both TextViews are
    	// looked up inside rl.
    	content_ll.addView(rl);
    	TextView item_models_text_tv = (TextView)rl.findViewById(R.id.item_models_text);
    	TextView item_model_title_tv = (TextView)rl.findViewById(R.id.item_model_title);
    	// Only the basic configuration value is rendered as HTML markup; every other value is
    	// shown as plain text.
    	if("基础配置".equals(item_model_title)){
    		item_models_text_tv.setText(Html.fromHtml(item_models_text));
    	}else{
    		item_models_text_tv.setText(item_models_text);
    	}
    	
    	item_model_title_tv.setText(item_model_title);
    	
    	// The two settlement price rows get a bold title.
    	if(item_model_title.equals("结算价格(万元)")||item_model_title.equals("底盘结算价格(万元)")){
    		item_model_title_tv.getPaint().setFakeBoldText(true);
    	}
	}
	
	
	private View.OnClickListener zoomImageClick = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            ImageView iv = (ImageView)v;
            // The tag set in initView is the image URL, passed on as the src extra.
            String src = (String)iv.getTag();
            Intent intent = new Intent(LookCarActivity.this,LookImageViewActivity.class);
            intent.putExtra("src", src);
            startActivity(intent);
            // Replaces the default transition with the platform fade-in and fade-out animations.
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        }
    };
    
}
