package unnamed;

/**
 * The app's service addresses (their paths where the code leaves them open) and the shared
 * secret of the gateway signature. A setting of the machine (hosts file) decides where the
 * names lead.
 */
public final class ApiConstants {
    private ApiConstants() {
    }

    /** Secret of the HMAC Authorization header (placeholder; the gateway holds the same). */
    public static String secretKey = "YOUR_API_SECRET_KEY";

    /** Gateway host (Host header) of the fortune API. */
    public static final String FORTUNE_HOST = "api.service.example";
    public static final String FORTUNE_PATH = "/horoscope/fortune";
    /** Fortune of a sign: JSON {zodiac, type (0 today .. 4 year), date}, reply ApiResp&lt;DailyFortuneInfo&gt;. */
    public static final String FORTUNE_URL = "https://api.service.example" + FORTUNE_PATH;

    /** Picture upload: multipart {type, file}, reply AiResp&lt;UploadPhotoResult&gt;. */
    public static final String UPLOAD_PHOTO_URL = "https://service.example/upload/";
    /** Hands an uploaded picture to the AI: JSON {type, url}, reply AiResp&lt;UploadImgInfo&gt; (the job id). */
    public static final String UPLOAD_TO_AI_URL = "https://ai-face.example/upload/";
    /** Face landmarks of an uploaded picture: JSON {url, scene}, reply AiResp&lt;FaceDetectInfo&gt;. */
    public static final String FACE_DETECT_URL = "https://ai-face.example/detect/";
    /** Beauty scores of an uploaded picture: JSON {url}, reply AiResp&lt;FaceBeautyAiInfo&gt;. */
    public static final String FACE_BEAUTY_URL = "https://ai-face.example/beauty/";
    /** Similarity of two uploaded pictures: JSON {url1, url2}, reply AiResp&lt;FaceSimilarityAiInfo&gt;. */
    public static final String FACE_COMPARE_URL = "https://ai-face.example/compare/";
    /** Palm reading job: JSON {id}, reply AiResp&lt;HandAiInfo&gt;; code 0 while it runs, 1 when done. */
    public static final String HAND_RESULT_URL = "https://ai-face.example/hand/result/";
    /** Past life: request_data {gender, race}, reply SApiResp&lt;SPastLifeInfo&gt;. */
    public static final String PAST_LIFE_URL = "http://api.example/horoscope/past_life";
}
