/*
 * Holds an application's settings as plain fields with getters and setters and no validation;
 * other classes read them, for instance the registration check multiplies threads, maxRuns and
 * retries into a seed and VersionXml writes appName and appCode.
 */
package com.zenbevex.library.core;

public class AppInfo {

  /**
   * Fields are package-private, so code in this package can read and write them without the
   * accessors; strings start empty, not null.
   */
  String serial="";
  String owner="";
  
  String path="";
  String host="";
  
  
  int maxRuns=0;
  int retries=0;
  int threads=0;
  
  float speedFactor=1.0f;  

  String appName="";
  int appCode=0;
  
public final String getSerial() {
	return serial;
}
public final String getOwner() {
	return owner;
}
public final String getPath() {
	return path;
}
public final String getHost() {
	return host;
}
public final int getMaxRuns() {
	return maxRuns;
}
public final int getRetries() {
	return retries;
}
public final int getThreads() {
	return threads;
}
public final String getAppName() {
	return appName;
}
public final int getAppCode() {
	return appCode;
}
public float getSpeedFactor() { return speedFactor; }

public final void setSerial(String serial) {
	this.serial = serial;
}
public final void setOwner(String owner) {
	this.owner = owner;
}
public final void setPath(String path) {
	this.path = path;
}
public final void setHost(String host) {
	this.host = host;
}
public final void setMaxRuns(int maxRuns) {
	this.maxRuns = maxRuns;
}
public final void setRetries(int retries) {
	this.retries = retries;
}
public final void setThreads(int threads) {
	this.threads = threads;
}
public final void setAppName(String appName) {
	this.appName = appName;
}
public final void setAppCode(int appCode) {
	this.appCode = appCode;
}
public final void setSpeedFactor(float speedFactor) {
  this.speedFactor = speedFactor;
}
  
}
