/*
 * Holds the server endpoints as string constants, one per remote operation, with no methods or
 * instance state. Each URL points at the same host and path and picks the server handler through
 * the service query parameter, written as Module.Method, for example User.Login or Order.PutOrder.
 * The modules used are User, Home, Exam, Video, Order and Study, and only the service value
 * differs between constants.
 */
package com.syberen.http;

public class API {

    /**
     * These are static final String literals, so their values are inlined into calling classes at
     * compile time and changing one means recompiling its users.
     */
    public final static String NETWORK_LOGIN = "https://exam.example/?service=User.Login";//登录
    public final static String NETWORK_OAUTH_LOGIN = "https://exam.example/?service=User.Oauthlogin";//第三方登录
    public final static String NETWORK_UPTOKEN = "https://exam.example/?service=User.UpToken";//上传token
    public final static String NETWORK_USER_UPLOAD_EXAM = "https://exam.example/?service=User.UpExam";//修改考试方向
    public final static String NETWORK_USER_UPDATE_JIGUANG = "https://exam.example/?service=User.Jiguang_update";//修改jgid
    public final static String NETWORK_REGIS = "https://exam.example/?service=User.Regis";//注册
    public final static String NETWORK_SMS_CODE = "https://exam.example/?service=User.Smscode";//发送短信
    public final static String NETWORK_PUT_FEED_BACK = "https://exam.example/?service=User.PutFeedback";//提交反馈
    public final static String NETWORK_RESET_PASSWORD = "https://exam.example/?service=User.ResetPassword";//重置密码
    public final static String NETWORK_GET_MY_CERT = "https://exam.example/?service=Home.getMyCert";//我的证书
    /**
     * Differs from NETWORK_GET_MY_CERT only by the New suffix on the method, getMyCertNew against
     * getMyCert.
     */
    public final static String NETWORK_GET_MY_CERT_NEW = "https://exam.example/?service=Home.getMyCertNew";//新我的证书
    public final static String NETWORK_GET_MY_CERT_SUBJECT = "https://exam.example/?service=Home.getMyCertSubject";//我的证书科目
    public final static String NETWORK_GET_MY_STUDY = "https://exam.example/?service=Home.GetMystudy";//获取我的学习
    public final static String NETWORK_GET_MY_STUDY_YEARS = "https://exam.example/?service=Home.GetMystudyYearS";//获取我的学习科目
    /**
     * Shares its description with NETWORK_GET_MY_CERT_YEARS below; the service values differ by
     * the SY suffix against S.
     */
    public final static String NETWORK_GET_MY_CERT_YEARSY = "https://exam.example/?service=Home.GetMycertYearSY";//获取我的证书年限科目学习模式

    /**
     * Third member of the GetMycertYear family, using the SYS suffix; it carries no description.
     */
    public final static String NETWORK_GET_MY_CERT_YEARSYS = "https://exam.example/?service=Home.GetMycertYearSYS";
    public final static String NETWORK_GET_MY_CERT_YEARS = "https://exam.example/?service=Home.GetMycertYearS";//获取我的证书年限科目学习模式
    public final static String NETWORK_HOT_MARJOR = "https://exam.example/?service=Home.Hotmarjor";//获取专区科目
    /**
     * Same description as the line above; the service value only adds a trailing s, Hotmarjors
     * against Hotmarjor.
     */
    public final static String NETWORK_HOT_MARJORS = "https://exam.example/?service=Home.Hotmarjors";//获取专区科目
    /**
     * Pairs with NETWORK_GET_MY_STUDY_YEARSY below; the two differ only by the SYS against SY
     * suffix, mirroring the GetMycertYear constants above.
     */
    public final static String NETWORK_GET_MY_STUDY_YEARSYS = "https://exam.example/?service=Home.GetMystudyYearSYS";//获取我的学习年限科目学习模式
    public final static String NETWORK_GET_MY_STUDY_YEARSY = "https://exam.example/?service=Home.GetMystudyYearSY";//获取我的学习年限科目学习模式
    public final static String NETWORK_GET_TECHER_LICENCE = "https://exam.example/?service=Home.GetTecherLicence";
    public final static String NETWORK_GET_CERT_EXAM_NEW = "https://exam.example/?service=Exam.getCertExamNew";//实时获取我的证书考题
    public final static String NETWORK_GET_MY_STUDY_HOT_CONTENT = "https://exam.example/?service=Home.GetMystudyHotContent";//获取我的学习目录热点
    public final static String NETWORK_GET_CERT_HOT_CONTENT = "https://exam.example/?service=Home.GetCertHotContent";//获取我的证书目录热点
    /**
     * These four call the User module, while the similarly named constants without the 1 suffix
     * below call the Exam module, for example User.GetMyStudyExam against Exam.GetMystudyExam.
     */
    public final static String NETWORK_GET_MY_STUDY_EXAM1 = "https://exam.example/?service=User.GetMyStudyExam";
    public final static String NETWORK_GET_MY_STUDY_EXAMS1 = "https://exam.example/?service=User.GetMyStudyExamS";
    public final static String NETWORK_GET_MY_CERT_EXAM1 = "https://exam.example/?service=User.GetMyCertExam";
    public final static String NETWORK_GET_MY_CERT_EXAMS1 = "https://exam.example/?service=User.GetMyCertExamS";

    public final static String NETWORK_GET_MY_STUDY_EXAM = "https://exam.example/?service=Exam.GetMystudyExam";//获取我的学习目录本地
    public final static String NETWORK_GET_MY_STUDY_EXAMS = "https://exam.example/?service=Exam.GetMystudyExamS";//报错本地历史
    /**
     * Shares its description with the line above; only the verb in the method name,
     * PutMystudyExamS against GetMystudyExamS, tells them apart.
     */
    public final static String NETWORK_PUT_MY_STUDY_EXAMS = "https://exam.example/?service=Exam.PutMystudyExamS";//报错本地历史
    /**
     * Same Get and Put pairing as the two study constants above, here as GetCertExamS and
     * PutCertExamS.
     */
    public final static String NETWORK_GET_CERT_EXAMS = "https://exam.example/?service=Exam.GetCertExamS";//报错证书历史
    public final static String NETWORK_PUT_CERT_EXAMS = "https://exam.example/?service=Exam.PutCertExamS";//报错证书历史
    public final static String NETWORK_GET_CERT_EXAM = "https://exam.example/?service=Exam.GetCertExam";//获取我的证书考题本地
    /**
     * Casing of method names varies across this class (getMystudySubject, GetMystudy, putAi), so
     * each literal must be kept exactly as written.
     */
    public final static String NETWORK_GET_MY_STUDY_SUBJECT = "https://exam.example/?service=Home.getMystudySubject";
    public final static String NETWORK_GET_ALL_CERT = "https://exam.example/?service=User.GetAllCert";
    public final static String NETWORK_GET_AI = "https://exam.example/?service=Home.GetAi";//获取任务
    public final static String NETWORK_PUT_AI = "https://exam.example/?service=Home.putAi";//提交任务

    public final static String NETWORK_GET_VIDEO_LIST = "https://exam.example/?service=Video.GetList";//获取视频列表
    /**
     * Shares the video-list description with the line above; only the New suffix on GetListNew
     * differs.
     */
    public final static String NETWORK_GET_VIDEO_LIST_NEW = "https://exam.example/?service=Video.GetListNew";//获取视频列表
    public final static String NETWORK_GET_VIDEO = "https://exam.example/?service=Video.GetVideo";//获取视频
    public final static String NETWORK_SUBS = "https://exam.example/?service=Video.AndroidSubs";//获取学习科目

    public final static String NETWORK_HOME = "https://exam.example/?service=Home.Home";//获取首页
    public final static String NETWORK_GET_MESSAGE = "https://exam.example/?service=Home.GetMessage";
    public final static String NETWORK_GET_ALL_MESSAGE = "https://exam.example/?service=Home.GetAllMessage";
    /**
     * Order endpoints are split between this block and the one near the end of the class, which
     * holds PutOrder and ConfirmOrder.
     */
    public final static String NETWORK_GET_TIME_SCORE = "https://exam.example/?service=Order.GetTimeScore";
    public final static String NETWORK_TIME_TO_SCORE = "https://exam.example/?service=Order.TimeToScore";
    /**
     * The only Study-module endpoint in the class.
     */
    public final static String NETWORK_PUT_STUDY_HISTORY = "https://exam.example/?service=Study.PutStudyHistory";
    public final static String NETWORK_GET_SHOW = "https://exam.example/?service=Video.GetShow";
    public final static String NETWORK_FIND = "https://exam.example/?service=User.Find";//获取发现
    public final static String NETWORK_GET_VERSION = "https://exam.example/?service=Home.GetVersion";//获取版本号
    /**
     * Follows the same single-versus-All naming as the two message constants above.
     */
    public final static String NETWORK_GET_NEWS = "https://exam.example/?service=Home.GetNews";
    public final static String NETWORK_GET_ALL_NEWS = "https://exam.example/?service=Home.GetAllNews";

    public final static String NETWORK_GET_SCHOOL = "https://exam.example/?service=User.GetSchool";//获取初始化学校
    public final static String NETWORK_GET_PROVINCE = "https://exam.example/?service=User.GetProvince";//获取省份
    public final static String NETWORK_GET_EDUCATION = "https://exam.example/?service=User.GetEducation";//获取学历
    public final static String NETWORK_GET_MAJOR = "https://exam.example/?service=User.GetMajor";//获取专业

    /**
     * PutOrder and ConfirmOrder sit under Order while GetMybuy sits under User, so these purchase
     * calls span two modules.
     */
    public final static String NETWORK_PUT_ORDER = "https://exam.example/?service=Order.PutOrder";//提交支付
    public final static String NETWORK_GET_MY_BUY = "https://exam.example/?service=User.GetMybuy";//获取我的已购
    public final static String NETWORK_CONFIRMORDER = "https://exam.example/?service=Order.ConfirmOrder";//证支付后通知
    public final static String NETWORK_EDIT_USER = "https://exam.example/?service=User.EditUser";//修改用户信息
    public final static String NETWORK_GET_USER = "https://exam.example/?service=User.GetUser";//获取用户信息
}
