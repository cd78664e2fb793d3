package com.evbefen.iddk.android;

/**
 * One gallery match: the enrollee id and its distance to the probe (smaller is closer).
 */
public class IddkComparisonResult {

	private String enrollId;
	private float distance;

	public IddkComparisonResult(String enrollId, float distance) {
		this.enrollId = enrollId;
		this.distance = distance;
	}

	public String getEnrollId() {
		return enrollId;
	}

	public float getDistance() {
		return distance;
	}
}
