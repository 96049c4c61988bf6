package ad.extended;

/**
 * 扩展信息，暂无字段
 */
public class ExtendedInfo {
}
