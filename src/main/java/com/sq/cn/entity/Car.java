/*
 * Holds one truck model's specification as a plain serializable bean: a key, dozens of text
 * attributes and an optional in-memory picture. Every attribute is a String with a matching getter
 * and setter that store and return the value unchanged, with no parsing, trimming or null checks,
 * so callers decide how empty or missing values are shown. Objects can go through Java
 * serialization, for example between Android components. The picture is transient and comes back
 * null, so whoever needs it must set it again after the object is read.
 */
package com.sq.cn.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or retyping a field makes copies serialized with the earlier shape fail with
 * InvalidClassException.
 */
public class Car implements Serializable{
	/**
	 * Starts as null; nothing in this class fills it, so it holds only what a caller passes to
	 * setUid.
	 */
	private String uid;//主键
	private String item_emission;//排放
	private String item_engine;//发动机
	private String item_configuration;//配置
	private String item_internalmodel;//保内型
	private String item_enginemodel;//发动机型号
	/**
	 * Numeric-looking values such as this one are kept as text; Integer.parseInt or
	 * Double.parseDouble on them throws NumberFormatException when the text is empty, null or
	 * carries a unit, so parse with a fallback.
	 */
	private String item_enginepower;//发动机功率kw
	private String item_engineFIS;//发动机排放标准
	private String item_enginedisplacement;//发动机排量
	private String item_transmission;//变速器型号
	private String item_frontaxle;//前轴型号
	private String item_rearaxle;//后轴型号
	private String item_axleratio;//速比
	private String item_frame;//车架
	private String item_wheelbase;//轴距
	/**
	 * One free-text field covers both tanks named in its comment; there is no separate field for
	 * each.
	 */
	private String item_tank;//油箱和尿素箱
	private String item_tire;//轮胎
	private String item_saddle;//牵引车鞍座
	private String item_suspension;//车悬挂
	/**
	 * Kept as text exactly as received, so sorting or comparing on this field orders prices as
	 * strings, where "95" comes after "100".
	 */
	private String item_prices;//价格
	private String item_chassisprice;//底盘价格
	private String item_noticetype;//公告型号
	private String item_trailorquality;//挂车总质量
	private String item_fuelannouncement;//燃料公告
	private String item_optionalconfig;//选配
	private String item_transporttype;//运输品种
	private String item_useroad;//使用路况
	private String item_economicspeed;//经济速率
	private String item_weight;//重量
	private String item_auxiliarybrake;//辅助制动
	private String item_mixingvolume;//搅拌车容量
	/**
	 * Separate from item_tank and item_actualtankvolume; no setter here keeps the three in step.
	 */
	private String item_tankvolume;//水箱容量
	private String item_loads;//负载
	private String item_longcar;//长车
	private String item_drive;//驱动形式
	/**
	 * A flag stored as a String rather than a boolean; test it with equals against the expected
	 * text, since == compares references and calling equals on a null value throws
	 * NullPointerException.
	 */
	private String item_isrecommend;//是否推荐
	/**
	 * This, item_seriesname and item_name are three independent strings; setting one never fills
	 * the others.
	 */
	private String item_series;//品牌
	private String item_quality;//质量
	private String item_imgurl;//图片路径
	/**
	 * Kept apart from uid; nothing in this class links the two or checks that either is set.
	 */
	private String item_id;
	private String item_models;//型号
	private String item_seriesname;//名字
	private String item_name;//品牌名
	private String item_species;//品种
	/**
	 * This and item_atradius are separate strings; nothing compares them or checks their units.
	 */
	private String item_btradius;//规定半径
	private String item_atradius;//转弯半径
	private String item_fuelbottle;//瓶容量
	/**
	 * The field is spelled as shown and its accessors follow that spelling, so anything that maps
	 * properties by name must use this exact form.
	 */
	private String item_saddlehight;//牵引车鞍座之间高
	private String item_modeldescription;//型号描述
	private String item_servicepolicy;//服务政策
	private String item_financialpolicy;//金融政策
	private String item_color;//颜色
	private String item_rearframe;//后架
	private String item_containersize;//箱体尺寸
	private String item_standardmileage;//标准配里程
	private String item_optionalmileage;//选装配里程
	private String item_chassisappearance;//底盘表
	private String item_actualtankvolume;//实际油箱容量
	private String item_cab;//驾驶室
	/**
	 * Marked transient, so serialization skips it: a Car read back from a stream has carBmp null
	 * even if one was set when it was written, and the pixel data never enters the serialized
	 * bytes.
	 */
	private transient Bitmap carBmp;//图片
	
	
	
	/**
	 * Like every getter here, returns the stored reference directly; null means the value was
	 * never set or was set to null.
	 */
	public String getItem_id() {
		return item_id;
	}
	/**
	 * Like the other setters, accepts any value, including null or empty text, and overwrites the
	 * previous one without checks.
	 */
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	

	public String getItem_name() {
		return item_name;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	
	
	public String getItem_seriesname() {
		return item_seriesname;
	}
	public void setItem_seriesname(String item_seriesname) {
		this.item_seriesname = item_seriesname;
	}
	public String getItem_emission() {
		return item_emission;
	}
	public void setItem_emission(String item_emission) {
		this.item_emission = item_emission;
	}


	public String getItem_models() {
		return item_models;
	}
	public void setItem_models(String item_models) {
		this.item_models = item_models;
	}
	public String getItem_quality() {
		return item_quality;
	}
	public void setItem_quality(String item_quality) {
		this.item_quality = item_quality;
	}
	public String getItem_series() {
		return item_series;
	}
	public void setItem_series(String item_series) {
		this.item_series = item_series;
	}
	public String getItem_species() {
		return item_species;
	}
	public void setItem_species(String item_species) {
		this.item_species = item_species;
	}
	public String getItem_drive() {
		return item_drive;
	}
	public void setItem_drive(String item_drive) {
		this.item_drive = item_drive;
	}
	public String getItem_engine() {
		return item_engine;
	}
	public void setItem_engine(String item_engine) {
		this.item_engine = item_engine;
	}
	/**
	 * Returns the image path text as stored; this class never loads it into carBmp, which is
	 * filled only through setCarBmp.
	 */
	public String getItem_imgurl() {
		return item_imgurl;
	}
	/**
	 * Changing the path neither clears nor refreshes carBmp, so the two can disagree until the
	 * caller sets a matching bitmap.
	 */
	public void setItem_imgurl(String item_imgurl) {
		this.item_imgurl = item_imgurl;
	}
	public String getItem_configuration() {
		return item_configuration;
	}
	public void setItem_configuration(String item_configuration) {
		this.item_configuration = item_configuration;
	}
	public String getItem_isrecommend() {
		return item_isrecommend;
	}
	/**
	 * Any text is stored here; nothing limits the value to a fixed pair of values.
	 */
	public void setItem_isrecommend(String item_isrecommend) {
		this.item_isrecommend = item_isrecommend;
	}
	
	
	public String getItem_internalmodel() {
		return item_internalmodel;
	}
	public void setItem_internalmodel(String item_internalmodel) {
		this.item_internalmodel = item_internalmodel;
	}
	public String getItem_enginemodel() {
		return item_enginemodel;
	}
	public void setItem_enginemodel(String item_enginemodel) {
		this.item_enginemodel = item_enginemodel;
	}
	public String getItem_enginepower() {
		return item_enginepower;
	}
	public void setItem_enginepower(String item_enginepower) {
		// Both "247" and "247kW" are accepted here; only the first parses as a number.
		this.item_enginepower = item_enginepower;
	}
	public String getItem_engineFIS() {
		return item_engineFIS;
	}
	public void setItem_engineFIS(String item_engineFIS) {
		this.item_engineFIS = item_engineFIS;
	}
	public String getItem_enginedisplacement() {
		return item_enginedisplacement;
	}
	public void setItem_enginedisplacement(String item_enginedisplacement) {
		this.item_enginedisplacement = item_enginedisplacement;
	}
	public String getItem_transmission() {
		return item_transmission;
	}
	public void setItem_transmission(String item_transmission) {
		this.item_transmission = item_transmission;
	}
	public String getItem_frontaxle() {
		return item_frontaxle;
	}
	public void setItem_frontaxle(String item_frontaxle) {
		this.item_frontaxle = item_frontaxle;
	}
	public String getItem_rearaxle() {
		return item_rearaxle;
	}
	public void setItem_rearaxle(String item_rearaxle) {
		this.item_rearaxle = item_rearaxle;
	}
	public String getItem_axleratio() {
		return item_axleratio;
	}
	public void setItem_axleratio(String item_axleratio) {
		this.item_axleratio = item_axleratio;
	}
	public String getItem_frame() {
		return item_frame;
	}
	public void setItem_frame(String item_frame) {
		this.item_frame = item_frame;
	}
	public String getItem_wheelbase() {
		return item_wheelbase;
	}
	public void setItem_wheelbase(String item_wheelbase) {
		this.item_wheelbase = item_wheelbase;
	}
	public String getItem_tank() {
		return item_tank;
	}
	public void setItem_tank(String item_tank) {
		this.item_tank = item_tank;
	}
	public String getItem_tire() {
		return item_tire;
	}
	public void setItem_tire(String item_tire) {
		this.item_tire = item_tire;
	}
	public String getItem_saddle() {
		return item_saddle;
	}
	public void setItem_saddle(String item_saddle) {
		this.item_saddle = item_saddle;
	}
	public String getItem_suspension() {
		return item_suspension;
	}
	public void setItem_suspension(String item_suspension) {
		this.item_suspension = item_suspension;
	}
	public String getItem_prices() {
		return item_prices;
	}
	public void setItem_prices(String item_prices) {
		this.item_prices = item_prices;
	}
	public String getItem_chassisprice() {
		return item_chassisprice;
	}
	public void setItem_chassisprice(String item_chassisprice) {
		this.item_chassisprice = item_chassisprice;
	}
	public String getItem_noticetype() {
		return item_noticetype;
	}
	public void setItem_noticetype(String item_noticetype) {
		this.item_noticetype = item_noticetype;
	}
	public String getItem_trailorquality() {
		return item_trailorquality;
	}
	public void setItem_trailorquality(String item_trailorquality) {
		this.item_trailorquality = item_trailorquality;
	}
	public String getItem_fuelannouncement() {
		return item_fuelannouncement;
	}
	public void setItem_fuelannouncement(String item_fuelannouncement) {
		this.item_fuelannouncement = item_fuelannouncement;
	}
	public String getItem_optionalconfig() {
		return item_optionalconfig;
	}
	public void setItem_optionalconfig(String item_optionalconfig) {
		this.item_optionalconfig = item_optionalconfig;
	}
	public String getItem_transporttype() {
		return item_transporttype;
	}
	public void setItem_transporttype(String item_transporttype) {
		this.item_transporttype = item_transporttype;
	}
	public String getItem_useroad() {
		return item_useroad;
	}
	public void setItem_useroad(String item_useroad) {
		this.item_useroad = item_useroad;
	}
	public String getItem_economicspeed() {
		return item_economicspeed;
	}
	public void setItem_economicspeed(String item_economicspeed) {
		this.item_economicspeed = item_economicspeed;
	}
	public String getItem_weight() {
		return item_weight;
	}
	public void setItem_weight(String item_weight) {
		this.item_weight = item_weight;
	}
	public String getItem_auxiliarybrake() {
		return item_auxiliarybrake;
	}
	public void setItem_auxiliarybrake(String item_auxiliarybrake) {
		this.item_auxiliarybrake = item_auxiliarybrake;
	}
	public String getItem_mixingvolume() {
		return item_mixingvolume;
	}
	public void setItem_mixingvolume(String item_mixingvolume) {
		this.item_mixingvolume = item_mixingvolume;
	}
	public String getItem_tankvolume() {
		return item_tankvolume;
	}
	public void setItem_tankvolume(String item_tankvolume) {
		this.item_tankvolume = item_tankvolume;
	}
	public String getItem_loads() {
		return item_loads;
	}
	public void setItem_loads(String item_loads) {
		this.item_loads = item_loads;
	}
	public String getItem_longcar() {
		return item_longcar;
	}
	public void setItem_longcar(String item_longcar) {
		this.item_longcar = item_longcar;
	}
	/**
	 * Returns the key field; equals and hashCode are not overridden, so two Car objects with the
	 * same uid are still distinct in sets and maps.
	 */
	public String getUid() {
		return uid;
	}
	/**
	 * Changing uid after the object is placed in a collection does not affect its lookup, since
	 * object identity rather than uid decides equality.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getItem_btradius() {
		return item_btradius;
	}
	public void setItem_btradius(String item_btradius) {
		this.item_btradius = item_btradius;
	}
	public String getItem_atradius() {
		return item_atradius;
	}
	public void setItem_atradius(String item_atradius) {
		this.item_atradius = item_atradius;
	}
	public String getItem_fuelbottle() {
		return item_fuelbottle;
	}
	public void setItem_fuelbottle(String item_fuelbottle) {
		this.item_fuelbottle = item_fuelbottle;
	}
	public String getItem_saddlehight() {
		return item_saddlehight;
	}
	public void setItem_saddlehight(String item_saddlehight) {
		this.item_saddlehight = item_saddlehight;
	}
	public String getItem_modeldescription() {
		return item_modeldescription;
	}
	public void setItem_modeldescription(String item_modeldescription) {
		this.item_modeldescription = item_modeldescription;
	}
	public String getItem_servicepolicy() {
		return item_servicepolicy;
	}
	public void setItem_servicepolicy(String item_servicepolicy) {
		this.item_servicepolicy = item_servicepolicy;
	}
	public String getItem_financialpolicy() {
		return item_financialpolicy;
	}
	public void setItem_financialpolicy(String item_financialpolicy) {
		this.item_financialpolicy = item_financialpolicy;
	}
	public String getItem_color() {
		return item_color;
	}
	public void setItem_color(String item_color) {
		this.item_color = item_color;
	}
	public String getItem_rearframe() {
		return item_rearframe;
	}
	public void setItem_rearframe(String item_rearframe) {
		this.item_rearframe = item_rearframe;
	}
	public String getItem_containersize() {
		return item_containersize;
	}
	public void setItem_containersize(String item_containersize) {
		this.item_containersize = item_containersize;
	}
	public String getItem_standardmileage() {
		return item_standardmileage;
	}
	public void setItem_standardmileage(String item_standardmileage) {
		this.item_standardmileage = item_standardmileage;
	}
	public String getItem_optionalmileage() {
		return item_optionalmileage;
	}
	public void setItem_optionalmileage(String item_optionalmileage) {
		this.item_optionalmileage = item_optionalmileage;
	}
	public String getItem_chassisappearance() {
		return item_chassisappearance;
	}
	public void setItem_chassisappearance(String item_chassisappearance) {
		this.item_chassisappearance = item_chassisappearance;
	}
	public String getItem_actualtankvolume() {
		return item_actualtankvolume;
	}
	public void setItem_actualtankvolume(String item_actualtankvolume) {
		this.item_actualtankvolume = item_actualtankvolume;
	}
	public String getItem_cab() {
		return item_cab;
	}
	public void setItem_cab(String item_cab) {
		this.item_cab = item_cab;
	}
	/**
	 * Returns null before setCarBmp is called and after deserialization; check for null before
	 * drawing.
	 */
	public Bitmap getCarBmp() {
		return carBmp;
	}
	/**
	 * Keeps the given Bitmap reference without copying it, so recycling that Bitmap elsewhere
	 * leaves this object pointing at a recycled bitmap.
	 */
	public void setCarBmp(Bitmap carBmp) {
		this.carBmp = carBmp;
	}
	
	
	
}
