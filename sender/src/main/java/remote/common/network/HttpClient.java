package remote.common.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services whose methods return LiveData of a ResponseBean: the request starts when the
 * method is called and the LiveData gets one ResponseBean, the body on success, else the error.
 */
public final class HttpClient {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public <T> T create(String baseUrl, Class<T> service) {
            return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new LiveDataAdapterFactory()).build().create(service);
        }
    }

    static final class LiveDataAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != LiveData.class) {
                return null;
            }
            Type beanType = getParameterUpperBound(0, (ParameterizedType) returnType);
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) beanType);
            return new CallAdapter<Object, LiveData<ResponseBean<Object>>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public LiveData<ResponseBean<Object>> adapt(Call<Object> call) {
                    MutableLiveData<ResponseBean<Object>> result = new MutableLiveData<>();
                    call.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            if (response.isSuccessful()) {
                                result.postValue(new ResponseBean<>(response.body(), response.code(), null, ErrorType.SUCCESS));
                            } else {
                                result.postValue(new ResponseBean<>(null, response.code(), response.message(), ErrorType.HTTP_ERROR));
                            }
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            result.postValue(new ResponseBean<>(null, null, t.getMessage(), ErrorType.NETWORK_ERROR));
                        }
                    });
                    return result;
                }
            };
        }
    }
}
