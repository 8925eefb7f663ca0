/*
 * Writes one log message through logback when both its keys and the app's configured level allow
 * it. Each builder holds a tag, the QMContext whose app id selects the level provider, and the
 * keys added by key(). d, i, w and e fetch or create the tag's logger, ask shouldOutput, then
 * prefix the caller's line number and keys. Loggers are cached per tag in a static cache and write
 * to daily rolling files.
 */
package com.dralatix.core.tools.log;

import android.content.Context;
import android.text.TextUtils;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.MultiEventManagerAccessor;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.utility.IOUtility;
import com.dralatix.utility.TextUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class QMContextLogBuilder implements QLBuilder {

    Context ctx;
    QMContext mQMContext;
    private String tag;

    QMMultiEventManager mMultiEventManager;
    QMLoggerLevelProvider mLoggerStatusProvider;
    
    /**
     * Shared by every builder, so a tag's logger and file appender are built only when the cache
     * has no entry for that tag.
     */
    static QLLoggerCache LOGGERS = new QLLoggerCache();

    List<String> logPrefixes;

    public QMContextLogBuilder(Context context, QMContext qmContext, String tag){
        ctx = context;
        mQMContext = qmContext;
        this.tag = tag;
        injectFields();
    }

    /**
     * Keys are checked first, and a single disabled key suppresses the message. Example: provider
     * level 3 (INFO) passes i, w and e but drops d, since 3 > 2. With no provider for the app id,
     * nothing is logged.
     */
    boolean shouldOutput(int desiredLevel){
        if(logPrefixes != null){
            for(String key: logPrefixes){
                if(QL.DISABLED_KEYS.contains(key)){
                    return false;
                }
            }
        }

        String lookupAppId = mQMContext.getAppId();
        // The provider is looked up again on every call, so a changed level takes effect on the
        // next message.
        mLoggerStatusProvider = mMultiEventManager.getQuickEvent(lookupAppId);
        if(mLoggerStatusProvider != null){
            int providerLevel = mLoggerStatusProvider.getLogLevel();
            return (providerLevel > 0 && providerLevel <= desiredLevel);
        }

        return false;
    }

    @Override
    public QLBuilder key(String logKey) {
        if(!TextUtils.isEmpty(logKey)){
            if(logPrefixes == null){
                logPrefixes = new ArrayList<String>();
            }
            logPrefixes.add(logKey);
        }
        return this;
    }

    @Override
    public QLBuilder key(QL.LOG_KEY key) {
        return key(key.name());
    }

    @Override
    public void d(String log) {
        d(log, null);
    }

    @Override
    public void d(String log, Throwable tr) {
        // The logger, and with it the file appender, is created before the level check, so even a
        // suppressed call sets it up.
        Logger logger = getLogger(ctx);
        if(shouldOutput(QL.LOG_LEVEL_DEBUG)){
            logger.debug(getLogWithLineNumber(log), tr);
        }
    }

    @Override
    public void i(String log) {
        i(log, null);
    }

    @Override
    public void i(String log, Throwable tr) {
        Logger logger = getLogger(ctx);
        if(shouldOutput(QL.LOG_LEVEL_INFO)){
            logger.info(getLogWithLineNumber(log), tr);
        }
    }

    @Override
    public void w(String log) {
        w(log, null);
    }

    @Override
    public void w(String log, Throwable tr) {
        Logger logger = getLogger(ctx);
        if(shouldOutput(QL.LOG_LEVEL_WARN)){
            logger.warn(getLogWithLineNumber(log), tr);
        }
    }

    @Override
    public void e(String log) {
        e(log, null);
    }

    @Override
    public void e(String log, Throwable tr) {
        Logger logger = getLogger(ctx);
        if(shouldOutput(QL.LOG_LEVEL_ERROR)){
            logger.error(getLogWithLineNumber(log), tr);
        }
    }


    private String getLogWithLineNumber(String data){
        // Frames 0 to 2 are taken to be the stack capture and this method, which makes frame 3 the
        // level method taking a Throwable and frame 4 its caller.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        String currentMethod = trace[3].getMethodName();
        String priorMethod = trace[4].getMethodName();
        int lineNumber = trace[4].getLineNumber();

        // Skip one more frame when called through an overload of the same method
        if(priorMethod.equals(currentMethod)){
            // Example: d("x") calls d("x", null), so frames 3 and 4 are both named d, and the line
            // number comes from frame 5, the app's call site.
            lineNumber = trace[5].getLineNumber();
        }

        StringBuilder keys = new StringBuilder();
        if(logPrefixes != null){
            for(String key: logPrefixes){
                keys.append("[").append(key).append("] ");
            }
        }
        // The result looks like "(42) [Cache] msg" before it goes through removeCRLF.
        data = "(" + lineNumber + ") " + keys.toString() + data;
        return TextUtility.removeCRLF(data);

    }

    private Logger getLogger(Context context) {

        Logger logger = LOGGERS.get(tag);
        if (null == logger) {
            // Create slf4j logger with given tag as logger name
            logger = createLogger(context);
            LOGGERS.put(tag, logger);
        }
        return logger;
    }

    private Logger createLogger(Context context) {

        // This local ctx is logback's LoggerContext and shadows the Android Context field. The
        // cast holds only when logback is the bound SLF4J implementation.
        LoggerContext ctx = (LoggerContext) LoggerFactory.getILoggerFactory();


        RollingFileAppender<ILoggingEvent> rollingFileAppender = new RollingFileAppender<ILoggingEvent>();

        rollingFileAppender.setContext(ctx);

        final TimeBasedRollingPolicy rollingPolicy = new TimeBasedRollingPolicy();
        rollingPolicy.setContext(ctx);
        rollingPolicy.setParent(rollingFileAppender);
        // The %d{yyyy-MM-dd} part of the name makes the policy start a new file each day under the
        // app's external files directory. Up to 30 old files are kept.
        final File expFileFile = new File(IOUtility.getExternalFilesDir(context), "/DralaTix/logs/%d{yyyy-MM-dd}.log");
        try {
            final String expFilePath = expFileFile.getCanonicalPath();
            rollingPolicy.setFileNamePattern(expFilePath);
        } catch (IOException e) {
        }
        rollingPolicy.setMaxHistory(30);      //30 day policy
        rollingPolicy.start();

        rollingFileAppender.setRollingPolicy(rollingPolicy);

        final PatternLayoutEncoder fileLayoutEncoder = new PatternLayoutEncoder();
        fileLayoutEncoder.setContext(ctx);
        // The message begins with its line number in parentheses, placed directly after the
        // abbreviated logger name.
        fileLayoutEncoder.setPattern("%date{yyyy-MM-dd HH:mm:ss} Android\\(%thread\\): [%level] %logger{16}%msg%n");
        fileLayoutEncoder.start();

        rollingFileAppender.setEncoder(fileLayoutEncoder);
        rollingFileAppender.start();

        // Now either retrieve the specific logger or create a new one for the app
        Logger logger = ctx.getLogger(tag);
        logger.addAppender(rollingFileAppender);

        return logger;

    }

    void injectFields(){
        // Runs from the constructor, because shouldOutput relies on this manager.
        mMultiEventManager = new MultiEventManagerAccessor(ctx).getMultiEventManager();
    }
}
