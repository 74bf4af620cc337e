/*
 * Keeps SDK-wide session state in a companion object: an auth record, the current user, an Android
 * context, a typeface LiveData, customization data and an ad id. Each setter copies the current
 * auth with one field changed and hands it to setAuth. The auth property setter writes guest uid
 * and ce id to preferences the first time they appear. Getters read the same record, which is
 * created with its no-argument constructor on first read. A context must be stored in
 * getAtomicContext before those ids are set, or nothing is persisted.
 */
package cloud.ixmerio.sdk.common

import android.content.Context
import android.graphics.Typeface

import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cloud.ixmerio.sdk.common.extension.toRandomString
import cloud.ixmerio.sdk.common.utils.IxmeRioJWT
import cloud.ixmerio.sdk.common.utils.IxmeRioPreferencesUtilImpl

import java.io.File
import java.util.concurrent.atomic.AtomicReference

import kotlin.io.deleteRecursively

@Keep
class IxmeRioCommon {
    companion object {
        /**
         * Held apart from auth. setUser and clearAuth write it, and only setUser(null) or
         * clearAuth reset it to null.
         */
        private var ixmeRioCommonUser: IxmeRioCommonUser? = null
        /**
         * Only the auth setter reads this, to reach preferences. While it holds null, guest uid
         * and ce id stay in memory only.
         */
        internal val atomicContext: AtomicReference<Context?> = AtomicReference(null)
        private val privateTypefaceLiveData: MutableLiveData<Typeface> = MutableLiveData<Typeface>()
        internal var customizeData: IxmeRioCommonCustomizeData = IxmeRioCommonCustomizeData()
        /**
         * The getter never yields null, so every getAuth()?.copy below produces a record.
         * Assigning null clears it only until the next read recreates it.
         */
        @Volatile
        internal var auth: IxmeRioCommonAuth? = null
            // Created lazily on first access
            get() {
                if (field == null) {
                    field = IxmeRioCommonAuth()
                }
                return field
            }
            // Stores the guest uid and ce id in preferences only if none is stored yet
            set(value) {
                // A stored value always wins: if "a" is stored and auth later carries "b", memory
                // holds "b" but preferences keep "a".
                getAtomicContext().get()?.let { context ->
                    value?.guestUid?.let {
                        if (IxmeRioPreferencesUtilImpl(
                                context
                            ).guestUid == null
                        ) {
                            IxmeRioPreferencesUtilImpl(
                                context
                            ).guestUid = it
                        }
                    }
                }
                getAtomicContext().get()?.let { context ->
                    value?.ceId?.let {
                        if (IxmeRioPreferencesUtilImpl(
                                context
                            ).ceId == null
                        ) {
                            IxmeRioPreferencesUtilImpl(
                                context
                            ).ceId = it
                        }
                    }
                }
                // Assigned after the preference writes, so the new record is published only once
                // persistence has been tried.
                field = value
            }
        @Volatile
        internal var adId:String? = null

        /**
         * Delegates both ways to the auth record, so writing it replaces auth with a copy.
         */
        internal var accessKey: String?
            get() = getAccessKey()
            set(value) = setAccessKey(value)
        internal val anonId: String? get() = getAnonId()
        internal val ceId: String? get() = getCeId()
        internal val userId: String? get() = getUserId()
        internal val adIdentifier: String? get() = getAdIdentifier()
        internal val user: IxmeRioCommonUser? get() = getUser()
        internal val utmSource: String? get() = getUtmSource()
        internal val utmMedium: String? get() = getUtmMedium()
        internal val utmCampaign: String? get() = getUtmCampaign()
        internal val utmContent: String? get() = getUtmContent()
        internal val typefaceLiveData: LiveData<Typeface> get() = getTypefaceLiveData()

        fun getAtomicContext(): AtomicReference<Context?> {
            return atomicContext
        }

        fun getTypefaceLiveData(): LiveData<Typeface> {
            return privateTypefaceLiveData
        }
        /**
         * Builds the current epoch millis in base 36, a hyphen, then the result of
         * 8.toRandomString().
         */
        fun makeIxmerioSeesionId(): String {
            return System.currentTimeMillis().toString(36)+"-" + 8.toRandomString()
        }
        /**
         * Same time prefix as the session id, but with no hyphen and 16.toRandomString() appended.
         */
        internal fun makeIxmerioCeId(): String {
            return System.currentTimeMillis().toString(36) + 16.toRandomString()
        }

        @JvmStatic
        fun setTextTypeface(typeface: Typeface?) {
            // MutableLiveData.setValue must be called on the main thread. Passing null publishes
            // null to observers.
            privateTypefaceLiveData.value = typeface
        }

        @JvmStatic
        fun setUser(user: IxmeRioCommonUser?) {
            // Signs with whatever access key the current auth holds.
            setUser(getAccessKey(), user)
        }

        @JvmStatic
        fun setUser(accessKey: String?, user: IxmeRioCommonUser?) {
            ixmeRioCommonUser = user
            if (user == null) {
                // Drops only the generated token and user id. A userJWT given to setAuthToken
                // survives, so isLoggedIn can stay true.
                setAuth((getAuth())?.copy(generatedJWT = null, userId = null))
            }
            else {
                // With a null access key the token is null, so auth gets the user id but no
                // generatedJWT.
                val authToken = user?.let { IxmeRioJWT.make(when(accessKey){
                    null-> return@let null
                    else->accessKey
                }, user) }
                val userId = user?.userId
                setAuth(
                    (getAuth())?.copy(
                        userId = userId,
                        generatedJWT = authToken
                    )
                )
            }
        }

        @JvmStatic
        fun clearAuth() {
            // Unlike setUser(null), this also removes userJWT. Anon id, utm fields, access key,
            // guest uid and ce id are kept.
            ixmeRioCommonUser = null
            setAuth(
                (getAuth())?.copy(
                    userId = null,
                    userJWT = null,
                    generatedJWT = null
                )
            )
        }

        @JvmStatic
        @WorkerThread
        fun deleteCacheFiles(parent: File):Boolean {
            // Returns false if any entry could not be deleted, and files already removed stay
            // gone.
            return parent.deleteRecursively()
        }

        @JvmStatic
        fun dispose() {
            // Only clears user and tokens. Context, typeface, customization and ad id are left as
            // they are.
            clearAuth()
        }

        @JvmStatic
        fun setAnonId(anonId: String?) {
            setAuth((getAuth())?.copy(anonId = anonId))
        }
        @JvmStatic
        fun setCustomize(data:IxmeRioCommonCustomizeData)
        {
            customizeData = data
        }
        @JvmStatic
        fun setUtmSource(utmSource: String?) {
            setAuth((getAuth())?.copy(utmSource = utmSource))
        }

        @JvmStatic
        fun setUtmMedium(utmMedium: String?) {
            setAuth((getAuth())?.copy(utmMedium = utmMedium))
        }

        @JvmStatic
        fun setUtmCampaign(utmCampaign: String?) {
            setAuth((getAuth())?.copy(utmCampaign = utmCampaign))
        }

        @JvmStatic
        fun setUtmContent(utmContent: String?) {
            setAuth((getAuth())?.copy(utmContent = utmContent))
        }

        @JvmStatic
        fun setAccessKey(accessKey: String?) {
            setAuth((getAuth())?.copy(accessKey = accessKey))
        }

        @JvmStatic
        fun setAuthToken(authToken: String?) {
            setAuth((getAuth())?.copy(userJWT = authToken))
        }

        @JvmStatic
        internal fun setGuestUid(guestUid: String?) {
            setAuth((getAuth())?.copy(guestUid = guestUid))
        }

        @JvmStatic
        internal fun setCeId(ceId: String?) {
            setAuth((getAuth())?.copy(ceId = ceId))
        }

        @JvmStatic
        fun setAuth(auth: IxmeRioCommonAuth?) {
            this.auth = auth
        }

        @JvmStatic
        fun isLoggedIn(): Boolean {
            // True for any non-empty userJWT or generatedJWT, as resolved by getAuthToken.
            return getAuthToken() != null
        }

        @JvmStatic
        fun getUser(): IxmeRioCommonUser? {
            return ixmeRioCommonUser
        }

        @JvmStatic
        fun getAnonId(): String? {
            return getAuth()?.anonId
        }

        @JvmStatic
        fun getUtmSource(): String? {
            return getAuth()?.utmSource
        }

        @JvmStatic
        fun getUtmMedium(): String? {
            return getAuth()?.utmMedium
        }

        @JvmStatic
        fun getUtmContent(): String? {
            return getAuth()?.utmContent
        }

        @JvmStatic
        fun getUtmCampaign(): String? {
            return getAuth()?.utmCampaign
        }

        @JvmStatic
        fun getAccessKey(): String? {
            return getAuth()?.accessKey
        }

        @JvmStatic
        fun getAuthToken(): String? {
            // userJWT takes priority even when empty: userJWT "" with generatedJWT "x" yields "",
            // which the next line turns into null rather than "x".
            val result = getAuth()?.userJWT ?: getAuth()?.generatedJWT ?: return null
            return result.ifEmpty { null }
        }

        @JvmStatic
        fun getUserId(): String? {
            return getAuth()?.userId
        }

        // No guest uid while a user token is set
        @JvmStatic
        fun getGuestUid(): String? {
            // Checks emptiness too, so an empty userJWT still lets the guest uid through.
            if (!getAuth()?.userJWT.isNullOrEmpty()) return null
            return getAuth()?.guestUid
        }

        @JvmStatic
        fun getCeId(): String? {
            return getAuth()?.ceId
        }

        @JvmStatic
        fun getAdIdentifier(): String? {
            return adId
        }

        @JvmStatic
        fun getAuth(): IxmeRioCommonAuth? {
            return auth
        }
        @JvmStatic
        @WorkerThread
        fun getCacheDirectoryBytes(context: Context):Long
        {
            return getCacheDirectoryBytes(getCacheDirectory(context))
        }
        /**
         * Walks directories recursively and sums file lengths. listFiles returns null for a
         * missing or unreadable directory, which counts as 0.
         */
        private fun getCacheDirectoryBytes(file: File):Long
        {
            var result:Long = 0
             file.listFiles()?.let { files ->
                for(file in files)
                {
                    if(file?.isDirectory() == true)
                    {
                        result += getCacheDirectoryBytes(file)
                    }
                    else if(file?.isFile() == true)
                    {
                        result += file.length()
                    }
                }
            }
            return result
        }
        @JvmStatic
        fun getCacheDirectory(context: Context): File {
            val directory = File(context.cacheDir, "ixmerio_cache")
            // The mkdir result is ignored. It makes only the last level, which is enough because
            // cacheDir itself is supplied by the platform.
            directory.mkdir()
            return directory
        }

        @JvmStatic
        fun getFileDirectory(context: Context): File {
            // A separate directory under the same cache root, so getCacheDirectoryBytes does not
            // count it.
            val directory = File(context.cacheDir, "ixmerio_file")
            directory.mkdir()
            return directory
        }
    }
}
