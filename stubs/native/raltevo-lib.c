/*
 * Stand-in for the app's native library raltevo-lib (loaded by com.zaldaVia.utils.NDKUtils). It holds
 * no key or token: each function returns a setting of the run, read at call time from the Java
 * system property named below or, when that is unset, from the environment variable of the same
 * name in upper case with dots as underscores (raltevo.clevertap.token -> RALTEVO_CLEVERTAP_TOKEN);
 * an unset setting reads as "". The backend stand-in sets raltevo.rsa.public_key to the public half
 * of the RSA key pair it makes, so RSACryptoUtils encrypts for it.
 * Built by the pom with the machine's gcc for its own architecture into target/native.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
    if (value != NULL) return value;

    char var[128];
    size_t i = 0;
    for (; name[i] != '\0' && i < sizeof var - 1; i++)
        var[i] = name[i] == '.' ? '_' : (char) toupper((unsigned char) name[i]);
    var[i] = '\0';
    const char *fromEnv = getenv(var);
    return (*env)->NewStringUTF(env, fromEnv != NULL ? fromEnv : "");
}

#define SETTING(method, name) \
    JNIEXPORT jstring JNICALL Java_com_zaldaVia_utils_NDKUtils_##method(JNIEnv *env, jobject self) { \
        return setting(env, name); \
    }

SETTING(getAsymmetricEncryptionKey, "raltevo.rsa.public_key")
SETTING(getAsymmetricProdEncryptionKey, "raltevo.rsa.public_key")
SETTING(getCleverTapAccountId, "raltevo.clevertap.account_id")
SETTING(getCleverTapToken, "raltevo.clevertap.token")
SETTING(getCleverTapTestAccountId, "raltevo.clevertap.test_account_id")
SETTING(getCleverTapTestToken, "raltevo.clevertap.test_token")
SETTING(getCleverTapAdditionalAccountId, "raltevo.clevertap.additional_account_id")
SETTING(getCleverTapAdditionalToken, "raltevo.clevertap.additional_token")
SETTING(getCleverTapAdditionalTestAccountId, "raltevo.clevertap.additional_test_account_id")
SETTING(getCleverTapAdditionalTestToken, "raltevo.clevertap.additional_test_token")
SETTING(getAppsFlyerAppKey, "raltevo.appsflyer.app_key")
