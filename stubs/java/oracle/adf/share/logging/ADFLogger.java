/*
 * This stub offers only info, whereas ADF's ADFLogger also logs at levels such as warning and
 * severe.
 */
package oracle.adf.share.logging;

import java.util.logging.Logger;

/**
 * Stand-in for Oracle ADF's oracle.adf.share.logging.ADFLogger: a java.util.logging logger.
 */
public class ADFLogger {
    private final Logger logger;

    private ADFLogger(Logger logger) {
        this.logger = logger;
    }

    public static ADFLogger createADFLogger(Class<?> owner) {
        return new ADFLogger(Logger.getLogger(owner.getName()));
    }

    public void info(String message) {
        logger.info(message);
    }
}
