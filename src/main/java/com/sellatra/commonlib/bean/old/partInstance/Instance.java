/*
 * Holds one record's fields (two ids, name, address, area, department id and three person-name
 * strings) plus a checked flag and a parallel set of checked_* values, each reached through a
 * getter and setter. It is Serializable so it can be passed whole, and @Keep keeps the class and
 * members from being removed or renamed by code shrinking. Only one getter does more than return
 * its field: the checked address falls back to address.
 */
package com.sellatra.commonlib.bean.old.partInstance;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Instance implements Serializable {

	private int id;

	private String name;

	private String address;

	private int instance_id;

	private double area;

	private int department_id;

	private String c_onstructor;

	private String supervisor;

	private String builder;

	/**
	 * Defaults to false; among the constructors only the three-argument one sets it.
	 */
	private boolean checked;

	private int checked_instance_id;

	private int checked_department_id;

	private String checked_instance_name;

	private String checked_instance_address;

	public int getChecked_instance_id() {
		return checked_instance_id;
	}

	public void setChecked_instance_id(int checked_instance_id) {
		this.checked_instance_id = checked_instance_id;
	}

	public int getChecked_department_id() {
		return checked_department_id;
	}

	public void setChecked_department_id(int checked_department_id) {
		this.checked_department_id = checked_department_id;
	}

	public String getChecked_instance_name() {
		return checked_instance_name;
	}

	public void setChecked_instance_name(String checked_instance_name) {
		this.checked_instance_name = checked_instance_name;
	}

	public String getChecked_instance_address() {
		// Falls back to address only when no checked address is set, so after setAddress("X")
		// alone both getters return "X"; passing null to the setter restores the fallback, while
		// an empty string is returned as is.
		return checked_instance_address == null ? address : checked_instance_address;
	}

	public void setChecked_instance_address(String checked_instance_address) {
		this.checked_instance_address = checked_instance_address;
	}

	public int getDepartment_id() {
		return department_id;
	}

	public void setDepartment_id(int department_id) {
		this.department_id = department_id;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Leaves id at 0 and every string null.
	 */
	public Instance() {
	}

	public Instance(String name) {
		this.name = name;
		// Sets id to -1, unlike the no-arg constructor, which leaves it 0, and the two- and
		// three-argument ones, which take it from the caller.
		this.id = -1;
	}

	public Instance(int id, String name, boolean checked) {
		this.id = id;
		this.name = name;
		this.checked = checked;
	}

	public Instance(int id, String name) {
		this.id = id;
		this.name = name;
	}


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public int getInstance_id() {
		return instance_id;
	}

	public void setInstance_id(int instance_id) {
		this.instance_id = instance_id;
	}

	public double getArea() {
		return area;
	}

	public void setArea(double area) {
		this.area = area;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getC_onstructor() {
		return c_onstructor;
	}

	public void setC_onstructor(String c_onstructor) {
		this.c_onstructor = c_onstructor;
	}

	public String getBuilder() {
		return builder;
	}

	public void setBuilder(String builder) {
		this.builder = builder;
	}

	public String getSupervisor() {
		return supervisor;
	}

	public void setSupervisor(String supervisor) {
		this.supervisor = supervisor;
	}
}
