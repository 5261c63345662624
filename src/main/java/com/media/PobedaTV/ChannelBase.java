package com.media.PobedaTV;

public abstract class ChannelBase {
    final ChannelStore owner; // Ссылка на ChannelStore
    private int channelNumber; // Номер канала
    
    // Конструктор для создания канала
    public ChannelBase(ChannelStore storeRef, int number) {
        this.owner = storeRef;        // Сохранить ссылку на ChannelStore
        this.channelNumber = number;  // Сохранить номер канала
    }
    
    // Геттер для номера канала
    public int getNumber() {
        return channelNumber;
    }
    
    // Тип канала; подклассы переопределяют (TvChannel возвращает SourceType.TV)
    // Дефолтная версия возвращает SourceType.undef
    SourceType channelType() {
        return SourceType.undef;
    }
}
