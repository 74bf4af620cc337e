package com.zenrerix.nlogger.storage;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.zenrerix.nlogger.manager.LogManager;

import com.zenrerix.nlogger.util.IdGenerator;
import com.zenrerix.nlogger.util.Logger;

/**
 * Ensures the manager holds a usable app id and session id, generating UUIDs where needed.
 */
public class DeviceStorage extends BaseStorage {

    private LogManager manager;

    private boolean isValidId(final String id){
        // The all-zero id is what the advertising service returns when tracking is limited, so it
        // counts as no id.
        return !(id == null || id.isEmpty() || "00000000-0000-0000-0000-000000000000".equals(id));
    }

    private void fetchAdvertisingId(){

        // When the advertising id may not be asked for, a random UUID is used instead.
        if(!this.manager.isAllowInquireAdid()){
            this.manager.setAppIdValue(IdGenerator.generateUuid());
            return;
        }

        // getAdvertisingIdInfo must not run on the main thread, so the lookup runs on the
        // AsyncTask pool and the id is set later.
        AsyncTask.execute(
            new Runnable(){
                @Override
                public void run(){

                    String id = "";

                    try {
                        // 광고 아이디 읽어오기
                        id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                    } catch(NoClassDefFoundError e){
                        Logger.info("구글 광고 ID를 가져오지 못했습니다. 앱모듈에 다음 디펜던시를 추가하시기 바랍니다.\nimplementation 'com.google.android.gms:play-services-ads:16.0.0'");
                    } catch(Exception e){
                        Logger.debug("구글 광고 ID를 가져오지 못했습니다.\n이유: "+ (e.getMessage() != null? e.getMessage() : "정보 없음"));
                    }

                    // 광고 아이디가 올바르지 않을 경우
                    if(!isValidId(id)){
                        // 새 UUID 생성
                        id = IdGenerator.generateUuid();
                    }

                    // 매니저에 아이디 기록
                    manager.setAppIdValue(id);

                }
            }
        );
    }

    public void ensureDeviceId(){
        // 광고 아이디가 올바르지 않을 경우
        if(!isValidId(this.manager.getAppIdValue())){
            // The app id may still be unset when this returns, since the lookup path fills it
            // asynchronously.
            fetchAdvertisingId();
        }

        if(!isValidId(this.manager.getSessionValue())){
            this.manager.setSessionValue(IdGenerator.generateUuid());
        }
    }

    public DeviceStorage(final Context context, LogManager manager){
        super(context, StorageScope.DEVICE);
        this.manager = manager;
    }
}
