/*
 * Declares a Retrofit POST to the mirror path that sends a string map as the request body and
 * returns the ResponseBean-wrapped result as LiveData.
 */
package com.dalvevan.mirror.sender.firetv;

import androidx.lifecycle.LiveData;

import java.util.Map;

import remote.common.network.ResponseBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MirrorInterface {

    @POST("mirror")
    LiveData<ResponseBean<MirrorResponseBean>> mirror(@Body Map<String, String> body);

}
