package unnamed

import kotlin.reflect.KProperty

/**
 * Базовый делегат свойств
 *
 * @param T тип класса, содержащего поле
 * @param V тип поля
 */
interface PropertyDelegate<in T, out V> {

    /**
     * Возвращает значение свойства
     *
     * @param thisRef экземпляр класса, содержащего свойство
     * @param property метаданные свойства (содержит имя данного свойства)
     * @return значение свойства
     */
    public operator fun getValue(thisRef: T, property: KProperty<*>): V
}
