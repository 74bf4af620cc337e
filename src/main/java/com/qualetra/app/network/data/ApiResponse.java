/*
 * Wraps a payload of type T with four text fields that Gson maps from JSON keys of the same names.
 * Each text getter turns null into "", so callers can call string methods on the result, while
 * getData may return null.
 */
package com.qualetra.app.network.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

	@Expose
	@SerializedName("data")
	private T data;

	@Expose
	@SerializedName("status")
	String status = "";

	@Expose
	@SerializedName("code")
	String code = "";

	@Expose
	@SerializedName("message")
	String message = "";

	@Expose
	@SerializedName("description")
	String description = "";

	@NonNull
	public String getCode() {
		return code == null ? "" : code;
	}

	@Nullable
	public T getData() {
		return data;
	}

	@NonNull
	public String getDescription() {
		return description == null ? "" : description;
	}

	
	@NonNull
	public String getMessage() {
		return message == null ? "" : message;
	}
	
	@NonNull
	public String getStatus() {
		return status == null ? "" : status;
	}



	@NonNull
	@Override
	public String toString() {
		// data is left out, so logging a response neither prints the payload nor calls its
		// toString.
		return "ApiResponse {" +
				"status='" + getStatus() + '\'' +
				", code='" + getCode() + '\'' +
				", message='" + getMessage() + '\'' +
				", description='" + getDescription() + '\'' +
				'}';
	}
}
